/*
 * Saves a billing profile through the repository's API service. fetch sends the profile, and
 * processResult casts the response back to BillingProfile, throwing if the response is null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile

class BillingProfileUpdater(
    private val repository: BillingProfileRepository,
    private val profile: BillingProfile
) : AbstractFunction() {
    override fun processResult(response: Any?): BillingProfile {
        return (response as BillingProfile?)!!
    }

    override suspend fun fetch(): Any? {
        return (repository.apiClient.service as ApiService).saveBillingProfile(profile)
    }
}
