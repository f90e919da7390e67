package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.google.common.base.MoreObjects;
import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.internal.RouteData;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds description of Route {@link Route} {@link RouteData}.
 * Route can be drawn with specified width, fill color, outline color, list of descriptors, line cap type, line join type.
 */

@Keep
public class RouteBuilder {

    /**
     * These values stand for "not specified" and replace null style fields in build(). Width and
     * both colors use -1.
     */
    private static final int ROUTE_FILL_COLOR_NOT_SPECIFIED = -1;
    private static final int ROUTE_OUTLINE_COLOR_NOT_SPECIFIED = -1;
    private static final double ROUTE_WIDTH_NOT_SPECIFIED = -1;
    private static final LineCapType ROUTE_CAP_TYPE_NOT_SPECIFIED = LineCapType.ROUND;
    private static final LineJoinType ROUTE_JOIN_TYPE_NOT_SPECIFIED = LineJoinType.ROUND;
    /**
     * The same list instance is passed on every build whose style has no dash list.
     */
    private static final List<DashDescriptor> DASH_LIST_NOT_SPECIFIED = new ArrayList<>();

    /**
     * Used until style() is called. A null style makes build() throw NullPointerException at
     * routeStyle.getWidth().
     */
    private RouteStyle routeStyle = RouteStyle.DEFAULT_ROUTE_STYLE;

    /**
     * This is a public field and may stay null. build() turns null into 0.
     */
    public Long id;

    private Serializable tag;
    private List<LatLng> coordinates;
    private Icon startIcon;
    private Icon endIcon;

    /**
     * Creates builder with specified coordinates for route.
     *
     * @param coordinates list of coordinates for route
     */
    public RouteBuilder(List<LatLng> coordinates) {
        // Coordinates must not be null. An empty list is not rejected here.
        Preconditions2.checkNotNull(coordinates, "Route coordinates on the map has to be specified.");
        this.coordinates = coordinates;
    }

    /**
     * Creates {@link RouteData} with the given parameters.
     *
     * @return new RouteData instance.
     */
    public RouteData build() {
        // Each null style field falls back to its marker above. For example, width null with fill
        // 0xFF00FF00 yields width -1 and that fill, and a null id yields 0.
        return new RouteData(
                MoreObjects.firstNonNull(id, 0L),
                tag,
                coordinates,
                MoreObjects.firstNonNull(routeStyle.getWidth(), ROUTE_WIDTH_NOT_SPECIFIED),
                MoreObjects.firstNonNull(routeStyle.getFillColor(), ROUTE_FILL_COLOR_NOT_SPECIFIED),
                MoreObjects.firstNonNull(routeStyle.getOutlineColor(), ROUTE_OUTLINE_COLOR_NOT_SPECIFIED),
                MoreObjects.firstNonNull(routeStyle.getDashList(), DASH_LIST_NOT_SPECIFIED),
                MoreObjects.firstNonNull(routeStyle.getLineCapType(), ROUTE_CAP_TYPE_NOT_SPECIFIED),
                MoreObjects.firstNonNull(routeStyle.getLineJoinType(), ROUTE_JOIN_TYPE_NOT_SPECIFIED),
                new ArrayList<>(),
                new ArrayList<>());
    }

    /**
     * Specifies end icon.
     *
     * @param endIcon sets end icon to be used.
     */
    public RouteBuilder endIcon(Icon endIcon) {
        this.endIcon = endIcon;
        return this;
    }

    /**
     * Returns coordinates.
     *
     * @return coordinates.
     */
    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    /**
     * Returns end icon.
     *
     * @return set end icon.
     */
    public Icon getEndIcon() {
        return endIcon;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns route style.
     *
     * @return route style.
     */
    public RouteStyle getRouteStyle() {
        return routeStyle;
    }

    /**
     * Returns start icon.
     *
     * @return start icon.
     */
    public Icon getStartIcon() {
        return startIcon;
    }

    /**
     * Returns tag.
     *
     * @return tag.
     */
    public Serializable getTag() {
        return tag;
    }

    /**
     * Specifies start icon.
     *
     * @param startIcon sets start icon.
     */
    public RouteBuilder startIcon(Icon startIcon) {
        this.startIcon = startIcon;
        return this;
    }

    /**
     * Specifies the style of the route.
     *
     * @param colorDefault sets the style.
     * @return builder {@link RouteBuilder}
     */
    public RouteBuilder style(RouteStyle colorDefault) {
        this.routeStyle = colorDefault;
        return this;
    }

    /**
     * Specifies associated tag.
     *
     * @param tag sets tag.
     */
    public RouteBuilder tag(Serializable tag) {
        this.tag = tag;
        return this;
    }

}
