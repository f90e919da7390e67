package com.obsatro.online.sdk.map;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;

import java.util.ArrayList;
import java.util.List;

/**
 * Style of route {@link Route}.
 * Specifies style of given route with different attributes like width, fill color, outline color.
 */

@Keep
public class RouteStyle {

    public static final double DEFAULT_ROUTE_WIDTH = 1.0d;
    /**
     * Color.rgb gives an opaque ARGB int. For example, rgb(26, 203, 207) is 0xFF1ACBCF.
     */
    public static final int DEFAULT_ROUTE_FILL_COLOR = Color.rgb(26, 203, 207);
    public static final int DEFAULT_ROUTE_OUTLINE_COLOR = Color.rgb(13, 101, 103);

    public static final int DEFAULT_INACTIVE_ROUTE_FILL_COLOR = Color.rgb(101, 101, 103);
    public static final int DEFAULT_INACTIVE_ROUTE_OUTLINE_COLOR = Color.rgb(13, 13, 13);

    /**
     * Both default styles share this public mutable list. Adding to it changes the dash list seen
     * through every default style.
     */
    public static final List<DashDescriptor> DEFAULT_DASH_LIST = new ArrayList<>();

    /**
     * These are shared static instances. There are no setters, so only the contents of their dash
     * list can change.
     */
    public static final RouteStyle DEFAULT_ROUTE_STYLE = new RouteStyle(
            DEFAULT_ROUTE_WIDTH, DEFAULT_ROUTE_FILL_COLOR, DEFAULT_ROUTE_OUTLINE_COLOR, DEFAULT_DASH_LIST, LineCapType.ROUND, LineJoinType.ROUND);

    public static final RouteStyle DEFAULT_INACTIVE_ROUTE_STYLE = new RouteStyle(
            DEFAULT_ROUTE_WIDTH, DEFAULT_INACTIVE_ROUTE_FILL_COLOR, DEFAULT_INACTIVE_ROUTE_OUTLINE_COLOR, DEFAULT_DASH_LIST, LineCapType.ROUND, LineJoinType.ROUND);

    /**
     * Route width on the map.
     */
    private Double width;
    /**
     * Color of the route.
     */
    private Integer fillColor;
    /**
     * Outline color on the route.
     */
    private Integer outlineColor;

    /**
     * List of dash descriptors
     */
    private List<DashDescriptor> dashList;

    /**
     * Line cap type
     */
    private LineCapType lineCapType;

    /**
     * Line join type
     */
    private LineJoinType lineJoinType;

    /**
     * Creates {@link RouteStyle} with the given parameters.
     *
     * @param width         width of route
     * @param fillColor     color of route
     * @param outlineColor  color of outline
     * @param dashList      descriptor of dash
     * @param lineCapType   LineCapType
     * @param lineJoinType  LineJoinType
     */
    public RouteStyle(Double width, Integer fillColor, Integer outlineColor,
                      List<DashDescriptor> dashList, LineCapType lineCapType, LineJoinType lineJoinType) {
        // Any argument may be null, and RouteBuilder.build substitutes its own markers for null
        // fields. The list reference is stored without copying.
        this.width = width;
        this.fillColor = fillColor;
        this.outlineColor = outlineColor;
        this.dashList = dashList;
        this.lineCapType = lineCapType;
        this.lineJoinType = lineJoinType;
    }

    public List<DashDescriptor> getDashList() {
        return dashList;
    }

    public Integer getFillColor() {
        return fillColor;
    }

    public LineCapType getLineCapType() {
        return lineCapType;
    }

    public LineJoinType getLineJoinType() { return lineJoinType; }

    public Integer getOutlineColor() {
        return outlineColor;
    }

    public Double getWidth() {
        return width;
    }
}
