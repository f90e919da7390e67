/*
 * Pairs a diagnostic report with the EV routes found. Routes default to an empty list, and the
 * plan is Serializable so it can be stored or passed on.
 */
package com.obsatro.online.sdk.routing.ev

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.ev.route.EvFullRoute
import com.obsatro.online.sdk.routing.route.diagnostic.Report
import java.io.Serializable

@Keep
data class EvRoutePlan(
        val report: Report,
        val routes: List<EvFullRoute> = mutableListOf()) : Serializable {

    /**
     * Spells out the same fields in the same format as the data-class default.
     */
    override fun toString(): String {
        return "EvRoutePlan(report=$report, routes=$routes)"
    }
}
