/*
 * Suspends while collecting the view model's actionState into a SessionActionCollector for this
 * fragment.
 */
package com.obsatro.online.sdk.common.internal

internal suspend fun StartChargingFragment.observeSessionStatusCoroutine() {
    sessionsStatusVM.actionState.collect(SessionActionCollector(this))
}
