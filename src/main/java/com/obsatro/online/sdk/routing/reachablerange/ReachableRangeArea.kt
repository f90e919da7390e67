/*
 * Serializable value holding a center point, a list of boundary points and an optional Report.
 */
package com.obsatro.online.sdk.routing.reachablerange

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.diagnostic.Report
import java.io.Serializable

@Keep
data class ReachableRangeArea(
    val center: LatLng,
    val boundary: List<LatLng>,
    val report: Report?
) : Serializable
