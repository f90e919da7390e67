/*
 * A line overlay holding its coordinates, stroke width, colour and opacity. build checks the width
 * and the point count and then registers the line with the controller, keeping the returned id.
 * equals and hashCode extend the base class's with width and coordinates, and these two methods
 * also handle null coordinates.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public final class PolylineOverlay extends AbstractOverlay implements Polyline {

    public float width;
    public List<LatLng> coordinates;

    /**
     * strokeColor is stored in the shared color field; id is replaced once build runs.
     */
    public PolylineOverlay(List<LatLng> coordinates, float width, long id, Object tag, int strokeColor, float opacity) {
        this.id = id;
        this.tag = tag;
        this.color = strokeColor;
        this.opacity = opacity;
        this.coordinates = coordinates;
        this.width = width;
    }

    @Override
    public final Overlay build(MapViewController controller) {
        // Both checks run before the controller call: width must be above 0 and there must be at
        // least two points, so a single point or a width of 0 is rejected.
        Preconditions2.check(width > 0.0F, "Polyline width has to be larger then 0");
        Preconditions2.check(coordinates.size() > 1, "Polyline has to have at least two coordinates");
        id = controller.addPolyline(LatLng.toArray(coordinates), opacity, width, color);
        Logger4.tree.v("build() id = " + id + "");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class class1 = o.getClass();
            // Float.compare makes NaN equal to NaN but 0.0 differ from -0.0, and the coordinate
            // test treats two null lists as equal.
            return PolylineOverlay.class == class1 && super.equals(o) && Float.compare(((PolylineOverlay) o).width, width) == 0 && !(coordinates != null ? !coordinates.equals(((PolylineOverlay) o).coordinates) : ((PolylineOverlay) o).coordinates != null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int res = super.hashCode();
        res = 31 * res + (coordinates != null ? coordinates.hashCode() : 0);
        // Since -0.0f == 0.0f, both zero widths hash as 0; any other width, e.g. 2.0f, contributes
        // its floatToIntBits value.
        res = 31 * res + (width != 0.0f ? Float.floatToIntBits(width) : 0);
        return res;
    }

    @Override
    public final List<LatLng> getCoordinates() {
        return coordinates;
    }

    @Override
    public final float getWidth() {
        return width;
    }
}
