/*
 * Runnable that reports one map event to every registered map-change listener through
 * doOnEachCallback; mode selects which event is reported.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.NativeOnMapChangedListener;

public final class MapDoOnEachTask implements Runnable {
    public final NativeMapViewImpl impl;
    /**
     * 0 means the camera is changing, 1 means rendering will start, and any other value means
     * rendering finished.
     */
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
                        NativeOnMapChangedListener::onCameraIsChanging
                );
                return;
            case 1:
                this.impl.mapChangedCallbacks.doOnEachCallback(
                        NativeOnMapChangedListener::onWillStartRenderingMap
                );
                return;
            default:
                this.impl.mapChangedCallbacks.doOnEachCallback(
                        NativeOnMapChangedListener::onDidFinishRenderingMap
                );
        }
    }
}
