/*
 * Passes each notifyFlow value to ProgressStateCollector, suspending while it collects.
 */
package com.obsatro.online.sdk.common.internal

internal suspend fun ChargerDetailFragment.clickInBtCharger() {
    mapViewModel.notifyFlow.collect(ProgressStateCollector(this))
}
