/*
 * Collects polygon vertices and styling through chained setters and turns them into a
 * PolygonOverlay in build. Instances come only from create(), because the constructor is private.
 * Each setter changes this builder and returns it. Fields left unset keep their defaults: white
 * fill and outline, opacity 1, id 0 and an empty-string tag.
 */
package com.obsatro.online.sdk.map

import android.graphics.Color
import com.obsatro.online.sdk.common.location.LatLng

class PolygonBuilder private constructor() {
    /**
     * Vertices are kept in call order. Both coordinate and coordinates append without clearing, so
     * coordinate(a) followed by coordinates([b, c]) yields a, b, c.
     */
    private val coordinates: MutableList<LatLng> = ArrayList<LatLng>()
    private var outlineColor = Color.WHITE
    private var polygonId: Long = 0
    private var tag: Any = ""
    private var color = Color.WHITE
    private var opacity = 1f

    fun build(): Polygon {
        // Calling build twice passes the same accumulated coordinate list both times.
        return PolygonOverlay(coordinates, outlineColor, polygonId, tag, color, opacity)
    }

    fun outlineColor(outlineColor: Int): PolygonBuilder {
        this.outlineColor = outlineColor
        return this
    }

    fun coordinate(coordinate: LatLng): PolygonBuilder {
        coordinates.add(coordinate)
        return this
    }

    fun coordinates(coordinates: List<LatLng>): PolygonBuilder {
        this.coordinates.addAll(coordinates)
        return this
    }

    fun id(id: Long): PolygonBuilder {
        polygonId = id
        return this
    }

    fun tag(tag: Any): PolygonBuilder {
        this.tag = tag
        return this
    }

    fun color(color: Int): PolygonBuilder {
        this.color = color
        return this
    }

    fun opacity(opacity: Float): PolygonBuilder {
        this.opacity = opacity
        return this
    }

    companion object {
        @JvmStatic
        fun create(): PolygonBuilder {
            return PolygonBuilder()
        }
    }
}
