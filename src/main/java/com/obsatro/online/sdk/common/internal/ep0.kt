package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client for contracts and cards.
 */
class ep0(@JvmField val a: ApiClient)
