package com.obsatro.online.sdk.common.internal;

/**
 * Data that positions can be matched against: the map or a route.
 */
public interface MapMatchingData {
}
