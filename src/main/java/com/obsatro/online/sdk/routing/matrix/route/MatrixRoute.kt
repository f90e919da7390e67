/*
 * Holds one computed route between an origin and a destination, with its summary and an optional
 * text description.
 */
package com.obsatro.online.sdk.routing.matrix.route

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.description.Summary

import java.io.Serializable

@Keep
data class MatrixRoute(
    val origin: LatLng,
    val destination: LatLng,
    val summary: Summary,
    val description: String?
) : Serializable
