/*
 * Marks one stretch of a route's point list as a section, given by the indices where it starts and
 * ends, with the section type and travel mode held as plain strings rather than enums. The empty
 * constructor leaves both indices at 0 and both strings null. toString prints the range as
 * start..end, for example 3..17, followed by the type, and leaves out travelMode.
 */
package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;

/**
 * A stretch of a route's points, from startPointIndex to endPointIndex, of one section type.
 */
public class RouteSection implements Serializable {

    public int startPointIndex;
    public int endPointIndex;
    public String sectionType;
    public String travelMode;

    public RouteSection() {
    }

    public RouteSection(int startPointIndex, int endPointIndex, String sectionType, String travelMode) {
        this.startPointIndex = startPointIndex;
        this.endPointIndex = endPointIndex;
        this.sectionType = sectionType;
        this.travelMode = travelMode;
    }

    public int getStartPointIndex() {
        return startPointIndex;
    }

    public int getEndPointIndex() {
        return endPointIndex;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getTravelMode() {
        return travelMode;
    }

    @Override
    public String toString() {
        return "RouteSection{" + startPointIndex + ".." + endPointIndex + ", " + sectionType + '}';
    }
}
