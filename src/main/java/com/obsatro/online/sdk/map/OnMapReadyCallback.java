package com.obsatro.online.sdk.map;

/**
 * Called once the map is ready to use.
 */
public interface OnMapReadyCallback {
    void onMapReady(TomtomMap tomtomMap);
}
