package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.common.location.BoundingBox;

import java.util.List;

/**
 * T is the implementing builder type, so each with-call returns that concrete type and calls can
 * be chained without casts. The three lists are set independently of each other.
 */
public interface PostCommonParams<T extends PostCommonParams> {

    /**
     * Allows to specify the country codes for which vignette toll segments are allowed when
     * calculating the route.
     *
     * @param allowVignettes the list of country codes.
     * @return the builder
     */
    T withAllowVignettes(List<String> allowVignettes);

    /**
     * Allows to specify a set of geographic areas which should be avoided when calculating the
     * route.
     *
     * @param avoidAreas the list of {@link BoundingBox}
     * @return the builder
     */
    T withAvoidAreas(List<BoundingBox> avoidAreas);

    /**
     * Allows to specify a set of countries (or regions within countries) whose vignette toll
     * segments should be avoided.
     *
     * @param avoidVignettes the list of regions codes
     * @return the builder
     */
    T withAvoidVignettes(List<String> avoidVignettes);
}
