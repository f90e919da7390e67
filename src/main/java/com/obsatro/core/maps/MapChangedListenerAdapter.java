/*
 * Gives default bodies to the OnMapChangedListener callbacks so a subclass overrides only the ones
 * it needs. The load, style and render lifecycle callbacks each log their own name at verbose
 * level through Logger.INSTANCE, while the camera, per-frame and source-change callbacks do
 * nothing.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.internal.Logger;
import com.obsatro.online.sdk.map.TomtomMapCallback;

@Deprecated
public abstract class MapChangedListenerAdapter implements TomtomMapCallback.OnMapChangedListener {

    @Override
    public void onWillStartLoadingMap() {
        Logger.INSTANCE.v("onWillStartLoadingMap");
    }

    @Override
    public void onDidFinishInitializingMap() {
        Logger.INSTANCE.v("onDidFinishInitializingMap");
    }

    @Override
    public void onCameraWillChange() {

    }

    @Override
    public void onCameraIsChanging() {

    }

    @Override
    public void onCameraDidChange() {

    }

    @Override
    public void onDidFinishLoadingStyle() {
        Logger.INSTANCE.v("onDidFinishLoadingStyle");
    }

    /**
     * Per-frame callbacks stay empty, so a subclass that needs frame timing must override
     * onWillStartRenderingFrame and onDidFinishRenderingFrame itself.
     */
    @Override
    public void onWillStartRenderingFrame() {

    }

    @Override
    public void onWillStartRenderingMap() {
        Logger.INSTANCE.v("onWillStartRenderingMap");
    }

    @Override
    public void onDidFinishRenderingFrame() {

    }

    @Override
    public void onDidFinishRenderingMap() {
        Logger.INSTANCE.v("onDidFinishRenderingMap");
    }

    @Override
    public void onDidFinishLoadingMap() {
        Logger.INSTANCE.v("onDidFinishLoadingMap");
    }

    @Override
    public void onDidFailLoadingMap() {
        Logger.INSTANCE.v("onDidFailLoadingMap");
    }

    @Override
    public void onSourceChanged() {
    }
}
