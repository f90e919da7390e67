package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client.
 */
class EvRepository(@JvmField val a: ApiClient)
