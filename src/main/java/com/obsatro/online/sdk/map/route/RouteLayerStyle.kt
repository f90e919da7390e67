/*
 * Holds the line style of a route layer: colour, width, dash pattern, line cap and line join. The
 * constructor is private, so instances come only from Builder. Its chained setters each overwrite
 * one value and return the same builder. build() copies the current values into a new style, so
 * one builder can produce several styles.
 */
package com.obsatro.online.sdk.map.route

import androidx.annotation.Keep

import com.obsatro.online.sdk.map.DashDescriptor
import com.obsatro.online.sdk.map.model.LineCapType
import com.obsatro.online.sdk.map.model.LineJoinType

@Keep
class RouteLayerStyle private constructor(
    val color: Int?,
    val width: Float = 1.0f,
    val dashList: List<DashDescriptor> = emptyList(),
    val lineCapType: LineCapType = LineCapType.ROUND,
    val lineJoinType: LineJoinType = LineJoinType.ROUND
) {

    /**
     * These defaults match the style's own defaults, and color stays null until color() is called.
     */
    class Builder(
        private var color: Int? = null,
        private var width: Float = 1.0f,
        private var dashList: List<DashDescriptor> = emptyList(),
        private var lineCapType: LineCapType = LineCapType.ROUND,
        private var lineJoinType: LineJoinType = LineJoinType.ROUND
    ) {

        fun width(width: Float): Builder {
            this.width = width
            return this
        }

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * The list is stored as given, not copied.
         */
        fun dashList(dashList: List<DashDescriptor>): Builder {
            this.dashList = dashList
            return this
        }

        fun lineCapType(lineCapType: LineCapType): Builder {
            this.lineCapType = lineCapType
            return this
        }

        fun lineJoinType(lineJoinType: LineJoinType): Builder {
            this.lineJoinType = lineJoinType
            return this
        }

        /**
         * Named arguments keep each value tied to its field, whatever the parameter order.
         */
        fun build(): RouteLayerStyle {
            return RouteLayerStyle(
                width = width, dashList = dashList,
                lineCapType = lineCapType, lineJoinType = lineJoinType,
                color = color
            )
        }
    }
}
