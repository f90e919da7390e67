/*
 * Enumerates layer sets whose ordinals, shown in the trailing comments, are what
 * LayerSetConfigValue.getLayerSetAsInt returns, so reordering or inserting constants changes those
 * integers.
 */
package com.obsatro.core.maps;

public enum NativeLayerSet {
    Vector, // 0
    RasterBasicMain, // 1
    RasterHybridMain, // 2
    RasterLabelsMain, // 3
    RasterBasicNight, // 4
    RasterHybridNight, // 5
    RasterLabelsNight, // 6
    FlowVector, // 7
    FlowVectorAbsolute, // 8
    FlowVectorRelative, // 9
    FlowVectorRelativeDelay, // 10
    FlowVectorReducedSensitivity, // 11
    FlowRaster, // 12
    IncidentsRaster, // 13
    IncidentsVector, // 14
    Position, // 15
    GpsRadius, // 16
    Chevron, // 17
    Route, //18
    StartRoute, //19
    EndRoute //20
}
