/*
 * Declares POI operations: selecting a layer source and toggling visibility of all POIs or named
 * categories.
 */
package com.obsatro.online.sdk.map.settings.poi

import com.obsatro.core.maps.NativePoiLayerSource

interface PoiService {

    fun setPoiLayerSource(poiLayerSource: NativePoiLayerSource)

    fun changeVisibilityOfPois(visible: Boolean)

    fun changeVisibilityOfPoiCategories(categories: List<String>, visible: Boolean)
}
