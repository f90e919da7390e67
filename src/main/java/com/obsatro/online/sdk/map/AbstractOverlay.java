/*
 * Base state shared by map overlays: an id, a tag, a colour and an opacity, kept in public fields
 * and returned through the Overlay getters, with value equality over all four. Subclasses supply
 * build, which takes the map controller and returns an Overlay.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

@Keep
abstract class AbstractOverlay implements Overlay {

    private static final long serialVersionUID = -6667526112193510861L;

    public long id;
    public Object tag;
    public int color;
    public float opacity;

    public AbstractOverlay() {
    }

    public abstract Overlay build(MapViewController mapViewController);

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public float getOpacity() {
        return opacity;
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so two different subclasses never compare equal,
        // even when all four fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AbstractOverlay overlay = (AbstractOverlay) o;

        if (id != overlay.id) {
            return false;
        }
        if (color != overlay.color) {
            return false;
        }
        if (Float.compare(overlay.opacity, opacity) != 0) {
            return false;
        }
        return tag != null ? tag.equals(overlay.tag) : overlay.tag == null;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of id together. For example, id 2^32+5 gives (2^32+5) ^ 1
        // = 2^32+4, which casts to 4.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + color;
        // Both zeros hash to 0. This stays consistent with equals, whose Float.compare treats 0.0f
        // and -0.0f as different and NaN as equal to NaN.
        result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
        return result;
    }
}
