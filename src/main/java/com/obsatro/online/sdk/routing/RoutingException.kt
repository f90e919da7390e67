package com.obsatro.online.sdk.routing

import androidx.annotation.Keep

/**
 * Represents an error that can happen in the process of calculating a routing related stuff.
 */
@Keep
class RoutingException(throwable: Throwable) : RuntimeException(throwable.message)
