package com.obsatro.online.sdk.common.internal

import android.location.Location
import com.tallerio.api.model.FilterMap
import com.tallerio.map.MapViewModel

class NearbyChargersLoader(
    private val repository: MapViewModel,
    private val location: Location,
    private val radius: Double,
    private val filterMap: FilterMap?,
) : AbstractFunction() {

    private val stringValues: List<String>? = null

    override fun processResult(result: Any?): Any? = (result as List<*>?)!!

    /**
     * The query is chosen by whether the stored API token is null or empty (the public search, else
     * the signed-in user's); both branches pass identical arguments.
     */
    override suspend fun fetch(): Any? {
        val sequence: CharSequence? = repository.preferences.getApiToken()
        return when {
            sequence == null || sequence.length == 0 -> {
                val db_val = repository.apiClient
                val latitude = location.latitude
                val longitude = location.longitude
                val freezed = filterMap
                // A null filterMap becomes an empty FilterMap, so the query never receives null
                // filters.
                val map = freezed ?: FilterMap()
                // stringValues is always null in this class: no country is asked.
                val str_val = stringValues

                db_val.service.getPublicChargers(latitude, longitude, radius, map, str_val.orEmpty())
            }
            else -> {
                val db_val = repository.apiClient
                val latitude = location.latitude
                val longitude = location.longitude
                val freezed = filterMap
                val map = freezed ?: FilterMap()
                val str_val = stringValues

                db_val.service.searchChargersNearby(latitude, longitude, radius, map, str_val.orEmpty())
            }
        }
    }
}
