package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.internal.MapMatchingData;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields are public and may be null after the no-argument constructor. Every method below that
 * walks legs needs legs to be set.
 */
public class FullRoute implements MapMatchingData, Serializable {

    public Summary summary;

    public RouteLeg[] legs;

    public RouteSection[] sections;

    public RouteGuidance guidance;

    /**
     * Set only through setTag or direct assignment; neither constructor touches it. Apart from
     * getTag, only toString reads it.
     */
    public Object tag;

    public FullRoute() {

    }

    public FullRoute(Summary summary, RouteLeg[] legs, RouteSection[] sections, RouteGuidance guidance) {
        this.summary = summary;
        this.legs = legs;
        this.sections = sections;
        this.guidance = guidance;
    }

    /**
     * Return route legs which contains raw collection of raw route points.
     *
     * @return Array of route legs which contains raw polylines.
     */
    public RouteLeg[] getLegs() {
        return legs;
    }

    /**
     * Returns guidance of the route which contains instruction set.
     *
     * @return Returns guidance of the route which contains instruction set.
     * @see Instruction
     */
    public RouteGuidance getGuidance() {
        return guidance;
    }

    /**
     * Route sections, which are continuous, non-overlapping sequences of points along the route,
     * tagged with various properties; for example “traffic delay” or “road category”.
     *
     * @return Array of route sections.
     */
    public RouteSection[] getSections() {
        return sections;
    }

    /**
     * Summary of a full route.
     *
     * @return Summary of route, which holds information about distance, travel time, communication
     * country codes.
     */
    public Summary getSummary() {
        return summary;
    }

    /**
     * Retrieve list of coordinates of legs.
     */
    public List<LatLng> getCoordinates() {
        // Concatenates the points of each leg in leg order, with no deduplication: legs of 3 and 4
        // points give 7 coordinates. An empty legs array gives an empty list. A null legs array or
        // null leg points throw NullPointerException.
        List<LatLng> coordinates = new ArrayList<>();

        for (RouteLeg leg : legs) {
            coordinates.addAll(Arrays.asList(leg.getPoints()));
        }
        return coordinates;
    }

    public MapMatchingData asMatchingDataProvider() {
        // Builds a new native object on every call. The provider reports isAutoDisposable() as
        // false, so the caller owns it and must call dispose().
        return new NativeRoutingMatchingDataProvider(getCoordinates());
    }

    /**
     * Set custom tag.
     * <p>
     * Useful when displaying few full routes on the map and you want to detect which one was clicked.
     *
     * @param tag Custom object to be associated with full route.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Get custom object set by {@link #setTag(Object)}.
     *
     * @return Custom tag associated with full route.
     */
    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "FullRoute{" +
                "summary=" + summary +
                ", legs=" + Arrays.toString(legs) +
                ", sections=" + Arrays.toString(sections) +
                ", guidance=" + guidance +
                ", tag=" + tag +
                '}';
    }

}
