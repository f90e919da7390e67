package com.obsatro.online.sdk.common.internal

import android.location.Location
import com.tallerio.api.model.FilterMap

class za3(
    private val repository: va3,
    private val location: Location,
    private val radius: Double,
    private val filterMap: FilterMap?,
) : tq3() {

    private val stringValues: List<String>? = null

    override fun a(value: Any?): Any? = (value as List<*>?)!!

    /**
     * The query is chosen by whether repository.b.f() is null or empty; both branches pass
     * identical arguments.
     */
    override fun c(continuation: ko0): Any? {
        val sequence: CharSequence? = repository.b.f()
        return when {
            sequence == null || sequence.length == 0 -> {
                val db_val = repository.a
                val latitude = location.latitude
                val longitude = location.longitude
                val freezed = filterMap
                // A null filterMap becomes an empty FilterMap, so the query never receives null
                // filters.
                val map = freezed ?: FilterMap()
                // stringValues is always null in this class.
                val str_val = stringValues

                (db_val.b as ig1).a(latitude, longitude, radius, map, str_val, continuation)
            }
            else -> {
                val db_val = repository.a
                val latitude = location.latitude
                val longitude = location.longitude
                val freezed = filterMap
                val map = freezed ?: FilterMap()
                val str_val = stringValues

                (db_val.b as ig1).J0(latitude, longitude, radius, map, str_val, continuation)
            }
        }
    }
}
