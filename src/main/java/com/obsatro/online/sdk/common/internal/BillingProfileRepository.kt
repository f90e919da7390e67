package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class BillingProfileRepository(private val service: EvioApiService) {

    /**
     * flowOn runs the fetch and mapping on the IO dispatcher, while the collector keeps its own
     * context.
     */
    fun observeBillingProfile(profileId: String): Flow<EvsResult<BillingProfile>> = object : ApiResource<BillingProfile>() {
        // A null response body throws NullPointerException here instead of passing null
        // downstream.
        override fun mapResponse(response: BillingProfile?): BillingProfile = response!!

        // Throws ClassCastException if service.api is not an EvioApi.
        override suspend fun fetch() = (service.api as EvioApi).getBillingProfile(profileId)
    }.asFlow().flowOn(Dispatchers.IO)

    fun observeCards(): Flow<EvsResult<List<Card>>> = object : ApiResource<List<Card>>() {
        override fun mapResponse(response: List<Card>?): List<Card> = response!!

        override suspend fun fetch() = (service.api as EvioApi).getStoredPaymentMethods()
    }.asFlow().flowOn(Dispatchers.IO)
}
