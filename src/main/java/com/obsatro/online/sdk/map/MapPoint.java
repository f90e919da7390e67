package com.obsatro.online.sdk.map;

/**
 * Something that a balloon can be shown for: a marker or a point of the map.
 */
public interface MapPoint {
}
