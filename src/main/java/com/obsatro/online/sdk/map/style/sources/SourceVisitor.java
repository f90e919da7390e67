/*
 * Visits a map style source by its concrete kind, GeoJSON or image.
 */
package com.obsatro.online.sdk.map.style.sources;

public interface SourceVisitor {
    void visit(GeoJsonSource source);

    void visit(ImageSource source);
}
