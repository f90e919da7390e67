/*
 * Identifies one origin and destination pair, so a plan's route map can be looked up by both
 * points.
 */
package com.obsatro.online.sdk.routing.matrix.route

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng

import java.io.Serializable

@Keep
data class MatrixRouteKey (
        val origin: LatLng,
        val destination: LatLng
) : Serializable
