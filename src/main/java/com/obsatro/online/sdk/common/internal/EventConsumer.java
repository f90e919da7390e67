package com.obsatro.online.sdk.common.internal;

/**
 * Receives the MapChooserFragment that an event concerns: the fragment component's injector for
 * the chooser's map (ChargerFragment, added under the tag "MapChooserFragment").
 */
public interface EventConsumer {
    void onEvent(ChargerFragment mapChooserFragment);
}
