/*
 * Supplies the MapView styleable attribute indices for the maps and traffic API keys through
 * ApiKeysResources.
 */
package com.obsatro.online.sdk.map

class ViewApiKeysResources : ApiKeysResources {

    private val mapsApiKeyResId = R.styleable.MapView_mapsApiKey
    private val trafficApiKeyResId = R.styleable.MapView_trafficApiKey

    override fun getMapsApiKeyResId(): Int = mapsApiKeyResId
    override fun getTrafficApiKeyResId(): Int = trafficApiKeyResId

}
