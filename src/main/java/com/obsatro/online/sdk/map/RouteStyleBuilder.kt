/*
 * Builds a RouteStyle through chained withX setters. Each setter assigns one field and returns
 * this builder. Fields left unset keep their defaults: width 1.0, the fill, outline and dash
 * defaults from RouteStyle, and round line caps and joins. Instances come only from create().
 */
package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.map.model.LineCapType
import com.obsatro.online.sdk.map.model.LineJoinType

class RouteStyleBuilder private constructor() {

    private var width: Double = 1.0
    private var fillColor: Int = RouteStyle.DEFAULT_ROUTE_FILL_COLOR
    private var outlineColor: Int = RouteStyle.DEFAULT_ROUTE_OUTLINE_COLOR
    private var dashList: List<DashDescriptor> = RouteStyle.DEFAULT_DASH_LIST
    private var lineCapType: LineCapType = LineCapType.ROUND
    private var lineJoinType: LineJoinType = LineJoinType.ROUND

    /**
     * apply returns its receiver, so every setter returns RouteStyleBuilder, and calls chain from
     * Java as well as Kotlin.
     */
    fun withWidth(width: Double) = apply { this.width = width }
    fun withFillColor(fillColor: Int) = apply { this.fillColor = fillColor }
    fun withOutlineColor(outlineColor: Int) = apply { this.outlineColor = outlineColor }
    fun withDashList(dashList: List<DashDescriptor>) = apply { this.dashList = dashList }
    fun withLineCapType(lineCapType: LineCapType) = apply { this.lineCapType = lineCapType }
    fun withLineJoinType(lineJoinType: LineJoinType) = apply { this.lineJoinType = lineJoinType }

    /**
     * Each call creates a new RouteStyle from the current field values.
     */
    fun build() = RouteStyle(width, fillColor, outlineColor, dashList, lineCapType, lineJoinType)

    companion object {
        @JvmStatic
        fun create() = RouteStyleBuilder()
    }
}
