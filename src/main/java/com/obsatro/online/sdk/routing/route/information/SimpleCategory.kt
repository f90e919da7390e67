package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep

/**
 * The category code for the most impactful cause for delay on this section.
 * @property JAM Section containing a jam.
 * @property ROAD_WORK Section containing roadworks.
 * @property ROAD_CLOSURE Section with road closure.
 * @property OTHER Section containing another disruption cause.
 */
@Keep
enum class SimpleCategory {
    /**
     * Java serialization stores enum constants by name, so renaming one breaks reading saved
     * RouteSections.
     */
    JAM ,
    ROAD_WORK,
    ROAD_CLOSURE,
    OTHER
}
