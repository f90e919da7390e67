package com.obsatro.online.sdk.map.style.sources;

/**
 * A data source of the map style.
 */
public interface Source {
    String getId();

    void accept(SourceVisitor sourceVisitor);

    long getNativeHandle();

    void dispose();
}
