package com.obsatro.online.sdk.common.internal;

/**
 * Receives the MapChooserFragment that an event concerns.
 */
public interface EventConsumer {
    void onEvent(MapChooserFragment mapChooserFragment);
}
