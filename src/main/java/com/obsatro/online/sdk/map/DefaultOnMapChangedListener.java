/*
 * Gives empty bodies for thirteen renderer callbacks: camera moves, map loading and its failure,
 * frame and map rendering, style loading, source changes and finished initialization. A subclass
 * overrides only the events it reacts to, and any callback it leaves alone does nothing.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeOnMapChangedListener;

/**
 * A renderer event listener that ignores every event; subclasses override the ones they need.
 */
public abstract class DefaultOnMapChangedListener implements NativeOnMapChangedListener {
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
    public void onWillStartLoadingMap() {
    }

    @Override
    public void onDidFinishLoadingMap() {
    }

    /**
     * A failed map load is ignored here as well, so a subclass that must react to it has to
     * override this.
     */
    @Override
    public void onDidFailLoadingMap() {
    }

    @Override
    public void onWillStartRenderingFrame() {
    }

    @Override
    public void onDidFinishRenderingFrame() {
    }

    @Override
    public void onWillStartRenderingMap() {
    }

    @Override
    public void onDidFinishRenderingMap() {
    }

    @Override
    public void onDidFinishLoadingStyle() {
    }

    @Override
    public void onSourceChanged() {
    }

    @Override
    public void onDidFinishInitializingMap() {
    }
}
