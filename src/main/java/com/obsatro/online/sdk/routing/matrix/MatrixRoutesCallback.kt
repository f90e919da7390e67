/*
 * Declares the two result hooks for a matrix routing request: a finished plan or a routing
 * failure.
 */
package com.obsatro.online.sdk.routing.matrix

import androidx.annotation.Keep

import com.obsatro.online.sdk.routing.RoutingException

@Keep
interface MatrixRoutesCallback {
    fun onSuccess(matrixRoutesPlan: MatrixRoutesPlan)
    fun onError(routingException: RoutingException)
}
