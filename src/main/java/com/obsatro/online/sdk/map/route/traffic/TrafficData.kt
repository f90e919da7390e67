/*
 * A route segment given by its start and end point indices.
 */
package com.obsatro.online.sdk.map.route.traffic

import androidx.annotation.Keep

@Keep
data class TrafficData(val startPointIndex: Int, val endPointIndex: Int)
