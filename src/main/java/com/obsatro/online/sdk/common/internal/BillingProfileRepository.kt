package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

open class BillingProfileRepository(val service: ApiClient) {

    /** The API client, under the names the calls made on this repository read it by. */
    val apiClient: ApiClient get() = service
    val api: ApiClient get() = service
    val serviceProvider: ApiClient get() = service

    /**
     * flowOn runs the fetch and mapping on the IO dispatcher, while the collector keeps its own
     * context.
     */
    fun observeBillingProfile(profileId: String): Flow<EvsResult<BillingProfile>> = object : ApiResource<BillingProfile>() {
        // A null response body throws NullPointerException here instead of passing null
        // downstream.
        override fun mapResponse(response: BillingProfile?): BillingProfile = response!!

        // Throws ClassCastException if service.api is not an ApiService.
        override suspend fun fetch() = service.api.getBillingProfile(profileId)
    }.asFlow().flowOn(Dispatchers.IO)

    /** The user's billing profile (VerifyBillingLambda's name for it). */
    fun observeBilling(userId: String?): Flow<EvsResult<BillingProfile>> = observeBillingProfile(userId.orEmpty())

    /** The same two calls, as CreateAccountViewModel's check (VerifyBillingAndPaymentCoroutine) names them. */
    fun getBillingProfile(userId: String?): Flow<EvsResult<BillingProfile>> = observeBilling(userId)

    fun getCards(): Flow<EvsResult<List<Card>>> = observeCards()

    fun observeCards(): Flow<EvsResult<List<Card>>> = object : ApiResource<List<Card>>() {
        override fun mapResponse(response: List<Card>?): List<Card> = response!!

        override suspend fun fetch() = service.api.getStoredPaymentMethods()
    }.asFlow().flowOn(Dispatchers.IO)
}
