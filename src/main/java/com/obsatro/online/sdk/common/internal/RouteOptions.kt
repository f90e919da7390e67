/*
 * Holds route avoidance and preference flags plus optional fallback options, and secondary and
 * tertiary default to fallback. PRESET allows tolls and highways and falls back to the defaults,
 * which avoid both.
 */
package com.obsatro.online.sdk.common.internal

class RouteOptions(
    val avoidTolls: Boolean = true,
    val avoidHighways: Boolean = true,
    val avoidFerries: Boolean = false,
    val avoidUnpaved: Boolean = false,
    val avoidCarpool: Boolean = false,
    val fallback: RouteOptions? = null,
    val preferFastest: Boolean = true,
    val secondary: RouteOptions? = fallback,
    val tertiary: RouteOptions? = fallback,
    val allowUturn: Boolean = false,
) {

    companion object {
        val PRESET : RouteOptions =  RouteOptions(fallback = RouteOptions(), avoidTolls = false, avoidHighways = false, preferFastest = true)
    }
}
