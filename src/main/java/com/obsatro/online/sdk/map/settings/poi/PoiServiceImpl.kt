/*
 * Forwards each PoiService call unchanged to the wrapped NativeMapView. It adds no state, checks
 * or error handling of its own.
 */
package com.obsatro.online.sdk.map.settings.poi

import com.obsatro.core.maps.NativeMapView
import com.obsatro.core.maps.NativePoiLayerSource

class PoiServiceImpl(
    private val nativeMapView: NativeMapView
) : PoiService {

    override fun setPoiLayerSource(poiLayerSource: NativePoiLayerSource) =
        nativeMapView.setPoiLayerSource(poiLayerSource)

    override fun changeVisibilityOfPois(visible: Boolean) = nativeMapView.changeVisibilityOfPois(visible)

    /**
     * The category list and the flag go straight to the map view, and an empty list is passed
     * through as is.
     */
    override fun changeVisibilityOfPoiCategories(categories: List<String>, visible: Boolean) {
        nativeMapView.changeVisibilityOfPoiCategories(categories, visible)
    }
}
