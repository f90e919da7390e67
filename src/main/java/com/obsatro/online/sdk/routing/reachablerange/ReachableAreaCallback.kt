/*
 * Callback with separate paths for a computed ReachableRangeArea and for a RoutingException.
 */
package com.obsatro.online.sdk.routing.reachablerange

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.RoutingException

@Keep
interface ReachableAreaCallback {
    fun onSuccess(reachableArea: ReachableRangeArea)
    fun onError(error: RoutingException)
}
