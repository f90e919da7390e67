/*
 * Combines screen and state ownership with fleet session, vehicles, profile and status.
 */
package com.obsatro.online.sdk.common.internal

interface FleetScreenState : ScreenComponent, StateOwner {
    val session: FleetSession

    val vehicles: IndexedStringTable

    val userProfile: TypeTable

    val status: FleetStatus
}
