/*
 * Stores, reads and deletes MapState rows keyed by native map handle.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

@Keep
interface MapStateDao {
    void insertMapState(MapState mapState);

    MapState getMapStates(long nativeMapHandle);

    void deleteMapStates(long nativeMapHandle);
}
