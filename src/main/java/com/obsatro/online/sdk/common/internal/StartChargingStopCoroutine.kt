/*
 * Collects session actions while the view is at least STARTED, restarting collection each time it
 * starts again.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StartChargingFragment.stopChargingCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeSessionStatusCoroutine()
    }
}
