package com.obsatro.online.sdk.common.internal;

/**
 * One layer set of a LayerSetConfiguration: which layer, its tiles URL and its first visibility.
 */
public final class LayerSetState {
    public final MapCommand layer;
    public final String config;
    public final Visibility2 visibility;

    public LayerSetState(MapCommand layer, String config, Visibility2 visibility) {
        this.layer = layer;
        this.config = config;
        this.visibility = visibility;
    }
}
