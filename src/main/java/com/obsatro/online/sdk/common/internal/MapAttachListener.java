/*
 * Callback type that is handed a MapFragment through its single attachMap method.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.map.MapFragment;

public interface MapAttachListener {
    void attachMap(MapFragment mapFragment);
}
