package com.obsatro.online.sdk.map.ui;

/**
 * A UI component of the map that reports its clicks.
 */
public interface ClickableMapComponent {
    /**
     * Told when the component is clicked.
     */
    interface MapComponentClickCallback {
        void onMapComponentClicked();
    }

    void setOnMapComponentClickCallback(MapComponentClickCallback callback);
}
