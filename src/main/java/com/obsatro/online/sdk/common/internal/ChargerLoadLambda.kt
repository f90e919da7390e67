/*
 * Passes each chargerDetailsFlow value to a LoginStateCollector, suspending while it collects.
 */
package com.obsatro.online.sdk.common.internal

internal suspend fun ChargerDetailFragment.chargerLoad() {
    mapViewModel.chargerDetailsFlow.collect(LoginStateCollector(this))
}
