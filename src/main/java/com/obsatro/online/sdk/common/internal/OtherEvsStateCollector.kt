/*
 * Runs ActionCollector for the fragment each time its view lifecycle reaches STARTED. The
 * collection is cancelled when the view drops below STARTED and restarted on the next start.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class OtherEvsStateCollector(private val fragment: LeaveGroupOtherEvsFragment) {

    suspend fun collect() {
        val owner = fragment.getViewLifecycleOwner()
        val state = Lifecycle.State.STARTED
        val action: suspend CoroutineScope.() -> Unit = { ActionCollector(fragment).collect() }

        owner.repeatOnLifecycle(state, action)
    }
}
