/*
 * Has one notify method for each renderer map event, thirteen in all, matching the callbacks of
 * DefaultOnMapChangedListener one for one, so each renderer event can be passed on to the map's
 * listeners.
 */
package com.obsatro.online.sdk.map;

/**
 * Takes the renderer's map events and tells the map's listeners.
 */
public interface MapEventsNotifier {
    void notifyCameraDidChange();

    void notifyCameraIsChanging();

    void notifyCameraWillChange();

    void notifyDidFailLoadingMap();

    void notifyDidFinishInitializingMap();

    void notifyDidFinishLoadingMap();

    void notifyDidFinishLoadingStyle();

    void notifyDidFinishRenderingFrame();

    void notifyDidFinishRenderingMap();

    void notifySourceChanged();

    void notifyWillStartLoadingMap();

    void notifyWillStartRenderingFrame();

    void notifyWillStartRenderingMap();
}
