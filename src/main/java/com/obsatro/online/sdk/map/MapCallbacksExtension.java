/*
 * Pairs an add and a remove method for each of seven map listener kinds: click, double click,
 * rotate, panning, long click, viewport change and map change. Unlike the marker, overlay and
 * route extensions, it has no method that drops every listener of a kind, so each caller detaches
 * its own listeners one at a time by passing them to the matching remove method.
 */
package com.obsatro.online.sdk.map;

/**
 * Registers listeners of map clicks, gestures, viewport and map changes.
 */
public interface MapCallbacksExtension {
    void addOnMapClickListener(TomtomMapCallback.OnMapClickListener onMapClickListener);

    void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener onMapClickListener);

    void addOnMapDoubleClickListener(TomtomMapCallback.OnMapDoubleClickListener onMapDoubleClickListener);

    void removeOnMapDoubleClickListener(TomtomMapCallback.OnMapDoubleClickListener onMapDoubleClickListener);

    void addOnMapRotateListener(TomtomMapCallback.OnMapRotateListener onMapRotateListener);

    void removeOnMapRotateListener(TomtomMapCallback.OnMapRotateListener onMapRotateListener);

    void addOnMapPanningListener(TomtomMapCallback.OnMapPanningListener onMapPanningListener);

    void removeOnMapPanningListener(TomtomMapCallback.OnMapPanningListener onMapPanningListener);

    void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapLongClickListener);

    void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapLongClickListener);

    void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged onMapViewPortChanged);

    void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged onMapViewPortChanged);

    /**
     * Map change listeners receive the renderer's map events. TrafficSettings extends this
     * listener type, so a traffic settings object can be registered here.
     */
    void addOnMapChangedListener(TomtomMapCallback.OnMapChangedListener onMapChangedListener);

    void removeOnMapChangedListener(TomtomMapCallback.OnMapChangedListener onMapChangedListener);
}
