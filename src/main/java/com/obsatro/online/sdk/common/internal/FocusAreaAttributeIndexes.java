package com.obsatro.online.sdk.common.internal;

/**
 * The attribute indices of a camera focus area: its two corners, pitch and bearing.
 */
public interface FocusAreaAttributeIndexes {
    int latitudeFrom();

    int longitudeFrom();

    int latitudeTo();

    int longitudeTo();

    int pitch();

    int bearing();
}
