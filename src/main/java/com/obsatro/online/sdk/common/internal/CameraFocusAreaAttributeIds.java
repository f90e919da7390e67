package com.obsatro.online.sdk.common.internal;

/**
 * The camera focus area's attribute indices under the names of its corners; the focus area parser
 * reads them as FocusAreaAttributeIndexes.
 */
public interface CameraFocusAreaAttributeIds extends FocusAreaAttributeIndexes {
    int getTopLeftLatitudeIndex();

    int getTopLeftLongitudeIndex();

    int getBottomRightLatitudeIndex();

    int getBottomRightLongitudeIndex();

    int getPitchIndex();

    int getBearingIndex();

    @Override
    default int latitudeFrom() {
        return getTopLeftLatitudeIndex();
    }

    @Override
    default int longitudeFrom() {
        return getTopLeftLongitudeIndex();
    }

    @Override
    default int latitudeTo() {
        return getBottomRightLatitudeIndex();
    }

    @Override
    default int longitudeTo() {
        return getBottomRightLongitudeIndex();
    }

    @Override
    default int pitch() {
        return getPitchIndex();
    }

    @Override
    default int bearing() {
        return getBearingIndex();
    }
}
