package com.tallerio.firebase

/**
 * A running session's new values as a push message brings them: energy (kWh), cost, time charged
 * (seconds) and status; energy and cost may be missing.
 */
class ChargingSessionData(
    @JvmField val id: String?,
    @JvmField val energy: Double?,
    @JvmField val cost: Double?,
    @JvmField val duration: Double?,
    @JvmField val state: String?,
)
