package com.obsatro.online.sdk.common.internal;

/**
 * The activity component's injector for the price comparator's activity (Hilt's generated entry
 * point).
 */
public interface ChargerChooserActivityInjector {
    void injectChargerChooserActivity();
}
