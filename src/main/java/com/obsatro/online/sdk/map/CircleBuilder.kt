package com.obsatro.online.sdk.map

import android.graphics.Color

import com.obsatro.online.sdk.common.location.LatLng

/**
 * Builder for circle properties.
 */
class CircleBuilder private constructor() {
    /**
     * Stays null until position() is called; build() passes it on without a check.
     */
    protected var position: LatLng? = null
    /**
     * Radius and stroke width both default to 1.0 and are not range checked.
     */
    protected var radius: Double = 1.0
    protected var width: Float = 1.0f
    protected var fill: Boolean = false
    //defines the color to draw the outline of the circle
    protected var outlineColor: Int = Color.WHITE
    /**
     * Defaults to 0 for every circle; nothing here keeps ids unique.
     */
    protected var id: Long = 0
    /**
     * Defaults to an empty string so the tag is never null.
     */
    protected var tag: Any = ""
    /**
     * Fill and outline are both white by default, so a filled circle set up without color() or
     * outlineColor() is white on white.
     */
    protected var color: Int = Color.WHITE
    /**
     * 1.0 is fully opaque; the value is passed on without clamping.
     */
    protected var opacity: Float = 1.0f

    /**
     * Each call makes a new CircleOverlay from the current fields, so the builder can be changed
     * and built again.
     */
    fun build(): Circle = CircleOverlay(
        position,
        radius,
        width,
        fill,
        outlineColor,
        id,
        tag,
        color,
        opacity
    )

    /**
     * Define the color to be applied on the inside part of the circle. By default the white color
     * is set.
     *
     * @param color the color to be applied on the inside part of the circle.
     * @return the builder.
     */
    fun color(color: Int): CircleBuilder = apply { this.color = color }

    /**
     * Define if the inside part of the circle should be filled with a color. By default,
     * the circle is not filled.
     *
     * @param fill defines if the circle should be filled.
     * @return the builder.
     */
    fun fill(fill: Boolean): CircleBuilder = apply { this.fill = fill }

    /**
     * Define circle ID related to circle item.
     *
     * @param id the unique ID number of circle to be add to the map. The id must be a Long number.
     * @return the builder.
     */
    fun id(id: Long): CircleBuilder = apply { this.id = id }

    /**
     * Defines the opacity of the circle.
     *
     * @param opacity transparency of the circle.
     * @return the builder.
     */
    fun opacity(opacity: Float): CircleBuilder = apply { this.opacity = opacity }

    /**
     * Define the color to be applied on the outside part of the circle. By default the white
     * color is set.
     *
     * @param outlineColor the color to be applied on the outside part of the circle.
     * @return the builder.
     */
    fun outlineColor(outlineColor: Int): CircleBuilder = apply { this.outlineColor = outlineColor }

    /**
     * Define center position of the circle.
     *
     * @param position the center position of the circle.
     * @return the builder.
     */
    fun position(position: LatLng): CircleBuilder = apply { this.position = position }

    /**
     * Defines the radius of the circle.
     *
     * @param radius defines the radius.
     * @return the builder.
     */
    fun radius(radius: Double): CircleBuilder = apply { this.radius = radius }

    /**
     * Define tag related to the circle item.
     *
     * @param tag the tag which will be related to the circle.
     * @return the builder.
     */
    fun tag(tag: Any): CircleBuilder = apply { this.tag = tag }

    /**
     * Defines the width of the circle stroke.
     *
     * @param width defines the stroke width.
     * @return the builder.
     */
    fun width(width: Float): CircleBuilder = apply { this.width = width }

    /**
     * The constructor is private, so create() is the only way to get a builder.
     */
    companion object {
        /**
         * Create builder class to set a properties value
         *
         * @return the builder.
         */
        @JvmStatic
        fun create(): CircleBuilder = CircleBuilder()
    }
}
