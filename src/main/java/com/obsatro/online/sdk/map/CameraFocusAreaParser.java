/*
 * Turns a TypedArray of view attributes into a CameraFocusArea. The four corner values, read at
 * indexes supplied by attributeIndexes, form a bounding box; pitch and bearing are optional. If
 * any corner is absent the result is null, so a caller must treat null as "no focus area
 * configured".
 */
package com.obsatro.online.sdk.map;

import android.content.res.TypedArray;

import com.obsatro.online.sdk.common.internal.FocusAreaAttributeIndexes;
import com.obsatro.online.sdk.common.internal.GenericMarker;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

public final class CameraFocusAreaParser implements GenericMarker<TypedArray> {

    /**
     * Index lookup for the TypedArray; every read in parseFocusArea asks it for the position of
     * its attribute, so the indexes must belong to the same styleable the TypedArray was obtained
     * with.
     */
    public FocusAreaAttributeIndexes attributeIndexes;

    public CameraFocusAreaParser(FocusAreaAttributeIndexes attributeIndexes) {
        this.attributeIndexes = attributeIndexes;
    }

    @Override
    public final CameraFocusArea parseFocusArea(Object value) {
        // A value that is not a TypedArray fails here with a ClassCastException.
        final TypedArray attributes = (TypedArray) value;
        final boolean hasLatFrom = attributes.hasValue(attributeIndexes.latitudeFrom());
        final boolean hasLongFrom = attributes.hasValue(attributeIndexes.longitudeFrom());
        final boolean hasLatTo = attributes.hasValue(attributeIndexes.latitudeTo());
        final boolean hasLongTo = attributes.hasValue(attributeIndexes.longitudeTo());
        // A focus area is only defined when all four corner values are present.
        if (!(hasLatFrom && hasLongFrom && hasLatTo && hasLongTo)) {
            return null;
        }
        // peekValue returns the raw TypedValue and getFloat reads its data bits as a float, so
        // corners are taken exactly as stored, with no unit or type conversion.
        float latFrom = attributes.peekValue(attributeIndexes.latitudeFrom()).getFloat();
        float longFrom = attributes.peekValue(attributeIndexes.longitudeFrom()).getFloat();
        float latTo = attributes.peekValue(attributeIndexes.latitudeTo()).getFloat();
        float longTo = attributes.peekValue(attributeIndexes.longitudeTo()).getFloat();
        // The "from" pair and the "to" pair become the two opposite corners of the box, e.g.
        // (52.0, 4.0) and (52.5, 5.0).
        final LatLng coor1 = new LatLng(latFrom, longFrom);
        final LatLng coor2 = new LatLng(latTo, longTo);
        final BoundingBox maxBounds = new BoundingBox(coor1, coor2);
        CameraFocusArea.Builder cfaBuilder = new CameraFocusArea.Builder(maxBounds);
        // Unlike the corners, pitch and bearing fall back to 0 when absent instead of voiding the
        // whole area.
        float pitch = attributes.getFloat(attributeIndexes.pitch(), 0);
        cfaBuilder.pitch(pitch);
        float bearing = attributes.getFloat(attributeIndexes.bearing(), 0);
        cfaBuilder.bearing(bearing);
        return cfaBuilder.build();
    }
}
