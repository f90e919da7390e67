package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Defines different tunnel codes for tunnels that vehicles has to pass.
 */
@Keep
enum class VehicleAdrTunnelRestrictionCode {
    /**
     * Undefined tunnel restriction code.
     */
    UNDEFINED,

    /**
     * B tunnel restriction code.
     */
    B,

    /**
     * C tunnel restriction code.
     */
    C,

    /**
     * D tunnel restriction code.
     */
    D,

    /**
     * E tunnel restriction code.
     */
    E
}
