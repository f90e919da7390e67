package com.obsatro.online.sdk.map

/**
 * Supplies the MapFragment styleable indices that AttrsApiKeysParser uses to read the maps and
 * traffic keys from a TypedArray.
 */
class FragmentApiKeysResources : ApiKeysResources {

    override val mapsApiKeyResId: Int = R.styleable.MapFragment_mapsApiKey

    override val trafficApiKeyResId: Int = R.styleable.MapFragment_trafficApiKey

}
