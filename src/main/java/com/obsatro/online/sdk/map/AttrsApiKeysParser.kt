/*
 * Reads the maps and traffic API keys from styled attributes at the ids that its ApiKeysResources
 * gives, and leaves out any key whose attribute has no string value.
 */
package com.obsatro.online.sdk.map

import android.content.res.TypedArray

class AttrsApiKeysParser(private val resources: ApiKeysResources) : ApiKeysParser<TypedArray> {

    override fun parse(data: TypedArray): Map<ApiKeyType, String> = mutableMapOf<ApiKeyType,String>().apply {
        data.getString(resources.mapsApiKeyResId)?.let {
            put(ApiKeyType.MAPS_API_KEY, it)
        }
        data.getString(resources.trafficApiKeyResId)?.let {
            put(ApiKeyType.TRAFFIC_API_KEY, it)
        }
    }

}
