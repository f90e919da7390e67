/*
 * Implements the public POI settings by logging each call at verbose level and passing it on to
 * PoiService. The show and hide calls differ only in the visibility flag they pass, either for all
 * POIs or for the given categories. The rich layer switches select the RICH or BASIC layer source
 * inside Try, and a failure goes to a handler that logs its message at error level.
 */
package com.obsatro.online.sdk.map.settings.poi

import com.obsatro.core.maps.NativePoiLayerSource
import com.obsatro.online.sdk.common.functional.Consumer1
import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.internal.LogTree

/**
 * Allows to manage POIs over SDK Map.
 */
class PoiSettingsImpl(
    private val poiService: PoiService
) : PoiSettings {

    /**
     * Method to manage displaying POI on map.
     */
    override fun show() {
        LogTree.v("show()")
        poiService.changeVisibilityOfPois(true)
    }

    /**
     * Method to manage hiding POI on map.
     */
    override fun hide() {
        LogTree.v("hide()")
        poiService.changeVisibilityOfPois(false)
    }

    /**
     * Method to manage showing POI category on map.
     */
    override fun showCategories(categories: List<String>) {
        LogTree.v("showCategories()")
        poiService.changeVisibilityOfPoiCategories(categories, true)
    }

    /**
     * Method to manage hiding POI category on map.
     */
    override fun hideCategories(categories: List<String>) {
        LogTree.v("hideCategories()")
        poiService.changeVisibilityOfPoiCategories(categories, false)
    }

    /**
     * turn on RichPoiLayer
     */
    override fun turnOnRichPoiLayer() {
        LogTree.v("turnOnRichPoiLayer()")
        // A failure is handled only by logging, and the caller gets no return value or callback
        // either way.
        Try.of { poiService.setPoiLayerSource(NativePoiLayerSource.RICH) }
            .ifFailure(TurnOnRichPoiLayerErrorHandler.INSTANCE)
    }

    /**
     * turn off RichPoiLayer
     */
    override fun turnOffRichPoiLayer() {
        LogTree.v("turnOffRichPoiLayer()")
        Try.of { poiService.setPoiLayerSource(NativePoiLayerSource.BASIC) }
            .ifFailure(TurnOffRichPoiLayerErrorHandler.INSTANCE)
    }

    /**
     * Casts its input to Throwable to read the message, and a null message prints as null.
     */
    private class TurnOnRichPoiLayerErrorHandler<T> : Consumer1<T> {

        override fun accept(e: T) {
            val message = (e as Throwable).message
            LogTree.e("turnOnRichPoiLayer(): $message")
        }

        companion object {
            /**
             * Created once with Any as the type argument and shared by every turnOnRichPoiLayer
             * call, and it keeps no state.
             */
            val INSTANCE = TurnOnRichPoiLayerErrorHandler<Any>()
        }
    }

    /**
     * Works like the turn-on handler, but its log line names turnOffRichPoiLayer().
     */
    private class TurnOffRichPoiLayerErrorHandler<T> : Consumer1<T> {

        override fun accept(e: T) {
            val message = (e as Throwable).message
            LogTree.e("turnOffRichPoiLayer(): $message")
        }

        companion object {
            val INSTANCE = TurnOffRichPoiLayerErrorHandler<Any>()
        }
    }
}
