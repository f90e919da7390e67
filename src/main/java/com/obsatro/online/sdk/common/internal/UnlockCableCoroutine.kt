package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.ActualStatusFragment

suspend fun ActualStatusFragment.unlockCableCoroutine() {
    // Collection restarts each time the view reaches STARTED and is cancelled when it drops below.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeStatusCoroutine()
    }
}
