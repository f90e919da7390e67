/*
 * Supplies the MapFragment styleable attribute ids that hold the maps and traffic API keys.
 */
package com.obsatro.online.sdk.map

class FragmentApiKeysResources : ApiKeysResources {

    override fun getMapsApiKeyResId(): Int = R.styleable.MapFragment_mapsApiKey

    override fun getTrafficApiKeyResId(): Int = R.styleable.MapFragment_trafficApiKey

}
