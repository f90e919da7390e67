/*
 * A filled polygon overlay holding its coordinates, fill colour (kept in color), outline colour
 * and opacity. build passes these to the controller and keeps the id it returns. equals and
 * hashCode extend the base class's with outline colour and coordinates, which OverlayManager
 * relies on for duplicate checks and removal.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public final class PolygonOverlay extends AbstractOverlay implements Polygon {

    public List<LatLng> coordinates;
    public int outlineColor;

    /**
     * The id given here is a placeholder until build replaces it with the controller's id.
     */
    public PolygonOverlay(List<LatLng> coordinates, int outlineColor, long id, Object tag, int fillColor, float opacity) {
        this.id = id;
        this.tag = tag;
        this.color = fillColor;
        this.opacity = opacity;
        this.coordinates = coordinates;
        this.outlineColor = outlineColor;
    }

    @Override
    public final Overlay build(MapViewController controller) {
        // Coordinates are flattened by LatLng.toArray before the call; the returned id overwrites
        // the current one.
        id = controller.addPolygon(LatLng.toArray(coordinates), opacity, color, outlineColor);
        Logger4.tree.v("build() : " + id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class class1 = o.getClass();
            // Requires the exact class and equal base fields before comparing the outline colour
            // and coordinate lists.
            return PolygonOverlay.class == class1 && super.equals(o) && outlineColor == ((PolygonOverlay) o).outlineColor && coordinates.equals(((PolygonOverlay) o).coordinates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the base hash, the coordinates and the outline colour in the usual
        // 31-multiplier pattern, matching the fields equals compares.
        return (31 * (super.hashCode() * 31 + coordinates.hashCode())) + outlineColor;
    }

    @Override
    public final List<LatLng> getCoordinates() {
        return coordinates;
    }

    @Override
    public final int getOutlineColor() {
        return outlineColor;
    }
}
