package com.obsatro.online.sdk.common.internal

/**
 * The charger calls' way to the app's API (SendChargerRequest): the API client.
 */
class ChargerRepository(val apiClient: ApiClient)
