package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Translation

/**
 * Landing data and translations from the app's API. account tells whether the device holds
 * credentials, which picks the private landing page over the public one.
 */
class LandingPageRepository(val client: ApiClient, val account: MyPreference) {

    suspend fun loadTranslations(language: String): EvsResult<List<Translation>> {
        var result: EvsResult<List<Translation>> = EvsResult.Loading
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = client.service.getLanguages(language)
        }.asFlow<List<Translation>>().collect { result = it }
        return result
    }
}
