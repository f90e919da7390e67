package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.routing.data.SectionType;
import com.obsatro.online.sdk.routing.data.TravelTimeType;

/**
 * Contains parameters of the matrix calculate route method.
 */
public interface MatrixCalculateRouteParams<T extends MatrixCalculateRouteParams> {

    /**
     * Sets a type of the route section.
     *
     * @param sectionType a {@link com.obsatro.online.sdk.routing.data.SectionType}
     * @return the builder
     */
    T withSectionType(SectionType sectionType);

    /**
     * Sets for which traffic conditions the travel times of the calculated route should be
     * computed.
     *
     * @param computeTravelTimeFor a {@link com.obsatro.online.sdk.routing.data.TravelTimeType}
     * @return the builder
     */
    T withComputeTravelTimeFor(TravelTimeType computeTravelTimeFor);

}
