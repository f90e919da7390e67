/*
 * Adds and removes marker click and drag listeners, either one at a time or, through the plural
 * remove methods, all listeners of one kind at once.
 */
package com.obsatro.online.sdk.map;

/**
 * Registers listeners of marker clicks and drags.
 */
public interface MarkersCallbackExtension {
    void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener onMarkerClickListener);

    void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener onMarkerClickListener);

    void removeOnMarkerClickListeners();

    void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener onMarkerDragListener);

    void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener onMarkerDragListener);

    void removeOnMarkerDragListeners();
}
