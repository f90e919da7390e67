package com.obsatro.online.sdk.map;

/**
 * Saves its state into the map state and restores it from there.
 */
public interface Persistable {
    void onViewStateSave(MapState mapState);

    void onViewStateRestored(MapState mapState);
}
