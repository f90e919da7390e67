package com.obsatro.online.sdk.common.internal

/**
 * After the fleets failed to load, shows the page of no fleets, as for a user without a token.
 */
class ResetUiTask(private val fragment: EvsFleetFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.setupFleets(mutableListOf())
    }
}
