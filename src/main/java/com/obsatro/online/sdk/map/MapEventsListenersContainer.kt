/*
 * Fans out map lifecycle, rendering and camera events to the registered map-changed listeners.
 * Callers register listeners through onMapChangedListeners, which exposes the private
 * ListCallbackContainer under its CallbackContainer interface. Each notify method hands one shared
 * Block instance to doOnEachCallback, and that Block calls the matching listener method. Because
 * the Block instances are companion values, a notification creates no new Block object.
 */
package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.callbacks.CallbackContainer
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer
import com.obsatro.online.sdk.common.internal.Logger

class MapEventsListenersContainer : MapEventsNotifier {

    /**
     * Only store of listeners; the public property returns this same object, so anything
     * registered through it is what the notify methods reach.
     */
    private val listenersContainer = ListCallbackContainer<TomtomMapCallback.OnMapChangedListener>()

    /**
     * Typed as the CallbackContainer interface, so callers see only that interface and not the
     * list-backed class behind it.
     */
    val onMapChangedListeners: CallbackContainer<TomtomMapCallback.OnMapChangedListener>
        get() = listenersContainer

    override fun notifyCameraDidChange() {
        Logger.instance.d("notifyCameraDidChange()")
        // The Block casts each listener back to OnMapChangedListener and calls onCameraDidChange;
        // the other notify methods follow the same pattern with their own Block.
        listenersContainer.doOnEachCallback(CameraDidChangeBlock.instance)
    }

    override fun notifyCameraIsChanging() {
        Logger.instance.d("notifyCameraIsChanging()")
        listenersContainer.doOnEachCallback(CameraIsChangingBlock.instance)
    }

    override fun notifyCameraWillChange() {
        Logger.instance.d("notifyCameraWillChange()")
        listenersContainer.doOnEachCallback(CameraWillChangeBlock.instance)
    }

    override fun notifyDidFailLoadingMap() {
        Logger.instance.d("notifyDidFailLoadingMap()")
        listenersContainer.doOnEachCallback(DidFailLoadingMapBlock.instance)
    }

    override fun notifyDidFinishInitializingMap() {
        Logger.instance.d("notifyDidFinishInitializingMap()")
        listenersContainer.doOnEachCallback(DidFinishInitializingMapBlock.instance)
    }

    override fun notifyDidFinishLoadingMap() {
        Logger.instance.d("notifyDidFinishLoadingMap()")
        listenersContainer.doOnEachCallback(DidFinishLoadingMapBlock.instance)
    }

    override fun notifyDidFinishLoadingStyle() {
        Logger.instance.d("notifyDidFinishLoadingStyle()")
        listenersContainer.doOnEachCallback(DidFinishLoadingStyleBlock.instance)
    }

    /**
     * This and notifyWillStartRenderingFrame are the only notify methods that write no debug log
     * line before dispatching.
     */
    override fun notifyDidFinishRenderingFrame() {
        listenersContainer.doOnEachCallback(DidFinishRenderingFrameBlock.instance)
    }

    override fun notifyDidFinishRenderingMap() {
        Logger.instance.d("notifyDidFinishRenderingMap()")
        listenersContainer.doOnEachCallback(DidFinishRenderingMapBlock.instance)
    }

    /**
     * SourceChangedBlock dispatches onSourceChanged in the same way as the camera and loading
     * blocks.
     */
    override fun notifySourceChanged() {
        Logger.instance.d("notifySourceChanged()")
        listenersContainer.doOnEachCallback(SourceChangedBlock.instance)
    }

    override fun notifyWillStartLoadingMap() {
        Logger.instance.d("notifyWillStartLoadingMap()")
        listenersContainer.doOnEachCallback(WillStartLoadingMapBlock.instance)
    }

    override fun notifyWillStartRenderingFrame() {
        listenersContainer.doOnEachCallback(WillStartRenderingFrameBlock.instance)
    }

    override fun notifyWillStartRenderingMap() {
        Logger.instance.d("notifyWillStartRenderingMap()")
        listenersContainer.doOnEachCallback(WillStartRenderingMapBlock.instance)
    }
}
