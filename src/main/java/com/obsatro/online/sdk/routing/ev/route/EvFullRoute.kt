package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import java.io.Serializable

/**
 * This class represents the full information for a route that was planned successfully, including
 * legs, sections, route summary
 */
@Keep
public data class EvFullRoute(
    public val legs: List<Leg>,
    public val sections: List<Section>,
    public val routeSummary: RouteSummary?
) : Serializable
