/*
 * Adapts the native map's change callbacks to the MapEventsNotifier. Each of the thirteen
 * callbacks is forwarded one-to-one to the notifier method with the matching name. It does no
 * filtering and keeps no state beyond the notifier, so the notifier runs on whatever thread
 * delivered the native callback.
 */
package com.obsatro.online.sdk.map

import com.obsatro.core.maps.NativeOnMapChangedListener

class InternalMapEventsListener(private val mapEventsNotifier: MapEventsNotifier): NativeOnMapChangedListener {
    override fun onCameraDidChange() {
        mapEventsNotifier.notifyCameraDidChange()
    }

    /**
     * The call is made directly, so a slow notifier delays the native callback's return, and this
     * callback may fire many times during a single camera move.
     */
    override fun onCameraIsChanging() {
        mapEventsNotifier.notifyCameraIsChanging()
    }

    override fun onCameraWillChange() {
        mapEventsNotifier.notifyCameraWillChange()
    }

    override fun onDidFailLoadingMap() {
        mapEventsNotifier.notifyDidFailLoadingMap()
    }

    override fun onDidFinishInitializingMap() {
        mapEventsNotifier.notifyDidFinishInitializingMap()
    }

    override fun onDidFinishLoadingMap() {
        mapEventsNotifier.notifyDidFinishLoadingMap()
    }

    override fun onDidFinishLoadingStyle() {
        mapEventsNotifier.notifyDidFinishLoadingStyle()
    }

    override fun onDidFinishRenderingFrame() {
        mapEventsNotifier.notifyDidFinishRenderingFrame()
    }

    override fun onDidFinishRenderingMap() {
        mapEventsNotifier.notifyDidFinishRenderingMap()
    }

    override fun onSourceChanged() {
        mapEventsNotifier.notifySourceChanged()
    }

    override fun onWillStartLoadingMap() {
        mapEventsNotifier.notifyWillStartLoadingMap()
    }

    override fun onWillStartRenderingFrame() {
        mapEventsNotifier.notifyWillStartRenderingFrame()
    }

    override fun onWillStartRenderingMap() {
        mapEventsNotifier.notifyWillStartRenderingMap()
    }
}
