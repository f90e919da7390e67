package com.obsatro.online.sdk.common.internal

/**
 * Charger types by how a charge on them is priced.
 */
object CemeApiConstants {
    /**
     * Types priced by their plugs' own tariffs (activation, energy or time, parking): the app's
     * own network.
     */
    val STATUS_CHARGING_IN_PROGRESS: Set<String> = setOf("goCharge")

    /**
     * Types on which a charge costs nothing. No file of the app names one, so the group is empty.
     */
    val STATUS_FINISHED_PAYING: Set<String> = emptySet()
}
