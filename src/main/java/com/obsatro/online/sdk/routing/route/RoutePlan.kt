package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.route.diagnostic.Report
import com.obsatro.online.sdk.routing.route.information.FullRoute
import com.obsatro.online.sdk.routing.route.information.OptimizedWaypoint
import java.io.Serializable

/**
 * @property report        Diagnostic [Report] of the route calculation, may be null
 * @property routes        List of [FullRoute]s, describing routes
 * @property optimizedWaypoints List of [OptimizedWaypoint]s
 */
@Keep
data class RoutePlan(
    val report: Report?,
    val routes: List<FullRoute>,
    val optimizedWaypoints: List<OptimizedWaypoint>
): Serializable
