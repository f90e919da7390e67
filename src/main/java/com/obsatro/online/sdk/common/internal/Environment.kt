package com.obsatro.online.sdk.common.internal

/**
 * A payment back end that the checkout talks to, named by its base URL.
 */
data class Environment(val baseUrl: String)
