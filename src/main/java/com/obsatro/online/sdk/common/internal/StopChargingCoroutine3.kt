package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle

internal suspend fun StartChargingFragment.stopChargingCoroutine() {
    // Session status is observed under the view lifecycle owner, at the STARTED state.
    CommonUtils.repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
        observeSessionStatusCoroutine()
    }
}
