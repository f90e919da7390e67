/*
 * Builds a CameraPosition from a styled-attribute array, looking up latitude, longitude, zoom,
 * pitch and bearing through the LayoutBounds indices passed to the constructor.
 */
package com.obsatro.online.sdk.map;

import android.content.res.TypedArray;

import com.obsatro.online.sdk.common.internal.LayoutBounds;
import com.obsatro.online.sdk.common.internal.TypedTag;
import com.obsatro.online.sdk.common.location.LatLng;

public final class CameraPositionParser implements TypedTag<TypedArray> {

    public LayoutBounds attributes;

    public CameraPositionParser(final LayoutBounds attributes) {
        this.attributes = attributes;
    }

    @Override
    public CameraPosition parse(final TypedArray typedArray) {
        // Latitude and longitude must both be present. If either is missing the result is null,
        // not a position at 0, 0.
        final boolean cameraPositionSet = typedArray.hasValue(attributes.getLeft())
                && typedArray.hasValue(attributes.getTop());

        if (!cameraPositionSet) {
            return null;
        }

        final CameraPosition.CameraPositionBuilder builder = CameraPosition.builder();
        // The raw TypedValue data is read as a float, so both coordinates have to be declared as
        // float values.
        final float latitudeFloat = typedArray.peekValue(attributes.getLeft()).getFloat();
        final float longitudeFloat = typedArray.peekValue(attributes.getTop()).getFloat();
        builder.focusPosition(new LatLng(latitudeFloat, longitudeFloat));

        // Zoom, pitch and bearing are optional and fall back to 0 when absent.
        builder.zoom(typedArray.getFloat(attributes.getRight(), 0));
        builder.pitch(typedArray.getFloat(attributes.getBottom(), 0));
        builder.bearing(typedArray.getFloat(attributes.getSize(), 0));

        return builder.build();
    }
}
