/*
 * Fetches the states of a country with the configuration's environment and locale tag, caches only
 * non-empty results under the country code, and publishes every result, empty ones included.
 */
package com.obsatro.online.sdk.common.internal

private suspend fun AddressDelegate.loadStateListCoroutine(configuration: Configuration, countryCode: String) {
    val environment = configuration.environment
    val locale = configuration.shopperLocale.toLanguageTag()
    val response = a.getStates(
        environment = environment,
        api = 2,
        locale = locale,
        countryCode = countryCode
    )
    if (response.isNotEmpty()) {
        d.put(countryCode, response)
    }

    b.value = response
}
