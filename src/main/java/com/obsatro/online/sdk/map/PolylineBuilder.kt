/*
 * Collects polyline points and styling through chained setters and turns them into a
 * PolylineOverlay in build. Instances come only from create(), because the constructor is private.
 * Each setter changes this builder and returns it. Fields left unset keep their defaults: width 5,
 * white colour, opacity 1, id 0 and an empty-string tag.
 */
package com.obsatro.online.sdk.map

import android.graphics.Color
import com.obsatro.online.sdk.common.location.LatLng

class PolylineBuilder private constructor() {
    /**
     * Points are kept in call order. Both coordinate and coordinates append without clearing, so
     * coordinate(a) followed by coordinates([b, c]) yields a, b, c.
     */
    private val coordinates: MutableList<LatLng> = ArrayList<LatLng>()
    private var width = 5f
    private var polylineId: Long = 0
    private var tag: Any = ""
    private var color = Color.WHITE
    private var opacity = 1f

    fun build(): Polyline {
        // Calling build again passes the same accumulated list of points.
        return PolylineOverlay(coordinates, width, polylineId, tag, color, opacity)
    }

    fun width(width: Float): PolylineBuilder {
        this.width = width
        return this
    }

    fun coordinate(coordinate: LatLng): PolylineBuilder {
        coordinates.add(coordinate)
        return this
    }

    fun coordinates(coordinates: List<LatLng>): PolylineBuilder {
        this.coordinates.addAll(coordinates)
        return this
    }

    fun id(id: Long): PolylineBuilder {
        polylineId = id
        return this
    }

    fun tag(tag: Any): PolylineBuilder {
        this.tag = tag
        return this
    }

    fun color(color: Int): PolylineBuilder {
        this.color = color
        return this
    }

    fun opacity(opacity: Float): PolylineBuilder {
        this.opacity = opacity
        return this
    }

    companion object {
        @JvmStatic
        fun create(): PolylineBuilder {
            return PolylineBuilder()
        }
    }
}
