package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargerFavourite
import kotlinx.coroutines.flow.Flow

/**
 * The charger calls' way to the app's API (SendChargerRequest): the API client; a favourite's add
 * and removal (AddFavouriteContinuation).
 */
class ChargerRepository(val apiClient: ApiClient) {
    fun addFavourite(favourite: ChargerFavourite): Flow<EvsResult<Any?>> = object : AbstractFunction() {
        override suspend fun fetch(): Any? = apiClient.service.updateFavourite(favourite)
    }.asFlow()

    fun removeFavourite(favourite: ChargerFavourite): Flow<EvsResult<Any?>> = object : AbstractFunction() {
        override suspend fun fetch(): Any? = apiClient.service.deleteFavourite(favourite)
    }.asFlow()
}
