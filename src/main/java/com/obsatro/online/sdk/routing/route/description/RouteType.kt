package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep

/**
 * The route type is used to parameterize the route planning response.
 */
@Keep
public enum class RouteType {
    /**
     * UNDEFINED has ordinal 0; the four route types follow in declaration order.
     */
    UNDEFINED,
    FASTEST,
    SHORTEST,
    ECO,
    THRILLING
}
