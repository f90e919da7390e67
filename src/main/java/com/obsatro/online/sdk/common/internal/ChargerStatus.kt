package com.obsatro.online.sdk.common.internal

/**
 * Groups of charger types that the session screens treat alike.
 */
object ChargerStatus {
    /**
     * Charger types of roaming networks, whose cable the app doesn't unlock. No file of the app
     * names them, so the group is empty.
     */
    val roamingStatuses: Set<String> = emptySet()
}
