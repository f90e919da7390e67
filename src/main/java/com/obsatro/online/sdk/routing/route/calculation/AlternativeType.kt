/*
 * Lists three alternative-route kinds; @Keep stops code shrinkers from removing or renaming them.
 */
package com.obsatro.online.sdk.routing.route.calculation

import androidx.annotation.Keep

/**
 * Alternative route type.
 */
@Keep
public enum class AlternativeType {
    UNDEFINED,
    ANY_ROUTE,
    BETTER_ROUTE
}
