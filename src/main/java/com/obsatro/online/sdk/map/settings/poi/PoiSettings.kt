package com.obsatro.online.sdk.map.settings.poi

import androidx.annotation.Keep

/**
 * Allows to manage POIs on the map.
 */
@Keep
interface PoiSettings {

    /**
     * Method to manage displaying POI on map.
     */
    fun show()

    /**
     * Method to manage hiding POI on map.
     */
    fun hide()

    /**
     * Method to manage displaying categories of POI on map.
     */
    fun showCategories(categories: List<String>)

    /**
     * Method to manage hiding categories of POI on map.
     */
    fun hideCategories(categories: List<String>)

    /**
     * turn on RichPoiLayer
     */
    fun turnOnRichPoiLayer()

    /**
     * turn off RichPoiLayer
     */
    fun turnOffRichPoiLayer()
}
