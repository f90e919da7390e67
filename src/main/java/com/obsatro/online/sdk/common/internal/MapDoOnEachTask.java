package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapViewImpl;

public final class MapDoOnEachTask implements Runnable {
    public final NativeMapViewImpl impl;
    public final int mode;

    public MapDoOnEachTask(NativeMapViewImpl impl, int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                this.impl.mapChangedCallbacks.doOnEachCallback(
                        ModeDispatcher.MODE_12_ALT2
                );
                return;
            case 1:
                this.impl.mapChangedCallbacks.doOnEachCallback(
                        ModeDispatcher.MODE_11_ALT2
                );
                return;
            default:
                this.impl.mapChangedCallbacks.doOnEachCallback(
                        ModeDispatcher.MODE_10_ALT2
                );
        }
    }
}
