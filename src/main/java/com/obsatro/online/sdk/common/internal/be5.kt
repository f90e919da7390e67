package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client.
 */
class be5(@JvmField val a: ApiClient)
