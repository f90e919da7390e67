package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client.
 */
class mf1(@JvmField val a: ApiClient)
