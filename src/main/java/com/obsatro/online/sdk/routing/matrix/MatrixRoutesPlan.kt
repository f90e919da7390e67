/*
 * Holds a matrix routing result: routes looked up by origin and destination key, plus total and
 * successful route counts.
 */
package com.obsatro.online.sdk.routing.matrix

import androidx.annotation.Keep

import com.obsatro.online.sdk.routing.matrix.route.MatrixRoute
import com.obsatro.online.sdk.routing.matrix.route.MatrixRouteKey

import java.io.Serializable

@Keep
data class MatrixRoutesPlan(val routes: Map<MatrixRouteKey, MatrixRoute> = mapOf(),
                            val totalRoutes: Int,
                            val successfulRoutes: Int
) : Serializable
