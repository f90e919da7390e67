package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Define Engine type: combustion and electric.
 */
@Keep
enum class VehicleEngineType {
    /**
     * Undefined engine type.
     */
    UNDEFINED,

    /**
     * Combustion engine type.
     */
    COMBUSTION,

    /**
     * Electric engine type.
     */
    ELECTRIC
}
