package com.obsatro.core.maps;

/**
 * The map events that the renderer sends.
 */
public interface NativeOnMapChangedListener {
    void onCameraWillChange();

    void onCameraIsChanging();

    void onCameraDidChange();

    void onWillStartLoadingMap();

    void onDidFinishLoadingMap();

    void onDidFailLoadingMap();

    void onWillStartRenderingFrame();

    void onDidFinishRenderingFrame();

    void onWillStartRenderingMap();

    void onDidFinishRenderingMap();

    void onDidFinishLoadingStyle();

    void onSourceChanged();

    void onDidFinishInitializingMap();
}
