/*
 * Four simple section categories. With no custom toString, each prints its constant name.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

public enum NativeSectionSimpleCategory {

    JAM,

    ROAD_WORK,

    ROAD_CLOSURE,

    OTHER;
}
