/*
 * Describes a circle overlay by its center, radius, stroke width, fill flag and colors, and
 * creates the matching native circle when build is given a MapViewController. build checks the
 * radius, calls addCircle, stores the returned id on this object and returns the same instance.
 * Equality and hashing cover the circle fields on top of what the superclass compares.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.location.LatLng;

public final class CircleOverlay extends AbstractOverlay implements Circle {
    public LatLng position;
    public double radius;
    public float width;
    public boolean fill;
    public int outlineColor;

    public CircleOverlay(LatLng position, double radius, float width, boolean fill, int outlineColor, long id, Object tag, int color, float opacity) {
        this.id = id;
        this.tag = tag;
        this.color = color;
        this.opacity = opacity;
        this.position = position;
        this.radius = radius;
        this.width = width;
        this.fill = fill;
        this.outlineColor = outlineColor;
    }

    @Override
    public final Overlay build(MapViewController mapViewController) {
        Logger4.logTree.v("build(%s", mapViewController);
        // Rejects zero, negative and NaN radii, since NaN > 0 is false; the check runs before any
        // call on the controller, so a bad radius throws without adding anything to the map.
        Preconditions2.checkArgument((radius > 0), "Radius has to be larger then 0");
        // The outline color is only used for filled circles.
        id = mapViewController.addCircle(position.getLatitude(), position.getLongitude(), radius, opacity, width, fill, color, fill ? outlineColor : color);
        // The returned overlay is this same object, now carrying the id that addCircle produced.
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CircleOverlay that = (CircleOverlay) o;

        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==.
        if (Double.compare(that.radius, radius) != 0) return false;
        if (Float.compare(that.width, width) != 0) return false;
        if (fill != that.fill) return false;
        if (outlineColor != that.outlineColor) return false;
        return position != null ? position.equals(that.position) : that.position == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (position != null ? position.hashCode() : 0);
        long temp;
        // Folds the 64 bits of the radius into an int by XORing the high half onto the low half,
        // as Double.hashCode does.
        temp = Double.doubleToLongBits(radius);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Both 0.0f and -0.0f hash to 0 here, because -0.0f != +0.0f is false; equal objects still
        // hash equally, since equals separates the two zeros anyway.
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (fill ? 1 : 0);
        result = 31 * result + outlineColor;
        return result;
    }

    @Override
    public final int getOutlineColor() {
        return outlineColor;
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public final double getRadius() {
        return radius;
    }

    @Override
    public final float getWidth() {
        return width;
    }

    @Override
    public final boolean isFill() {
        return fill;
    }
}
