package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 *  Defines kind of load for a vehicle.
 */
@Keep
enum class VehicleLoadType {
    /**
     * Undefined vehicle load type.
     */
    UNDEFINED,

    /**
     *  U.S. hazmat class 1 explosive.
     */
    US_HAZMAT_CLASS_1,

    /**
     *  U.S. hazmat class 2 gas.
     */
    US_HAZMAT_CLASS_2,

    /**
     *  U.S. hazmat class 3 flammable.
     */
    US_HAZMAT_CLASS_3,

    /**
     *  U.S. hazmat class 4 flammable.
     */
    US_HAZMAT_CLASS_4,

    /**
     *  U.S. hazmat class 5 oxidizer.
     */
    US_HAZMAT_CLASS_5,

    /**
     *  U.S. hazmat class 6 poison.
     */
    US_HAZMAT_CLASS_6,

    /**
     *  U.S. hazmat class 7 radioactive.
     */
    US_HAZMAT_CLASS_7,

    /**
     *  U.S. hazmat class 8 corrosive.
     */
    US_HAZMAT_CLASS_8,

    /**
     *  U.S. hazmat class 9 miscellaneous.
     */
    US_HAZMAT_CLASS_9,

    /**
     * Hazmat other explosive.
     */
    OTHER_HAZMAT_EXPLOSIVE,

    /**
     * Hazmat other general.
     */
    OTHER_HAZMAT_GENERAL,

    /**
     * Hazmat other harmful to water.
     */
    OTHER_HAZMAT_HARMFUL_TO_WATER;
}
