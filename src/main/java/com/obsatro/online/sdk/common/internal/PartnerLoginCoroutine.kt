package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the login events of the fragment while its view is at least started.
 */
class PartnerLoginCoroutine(private val fragment: LoginWebViewFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the view's lifecycle so collection stops when the view is destroyed, even if the
        // fragment remains.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Suspends until destroyed. The block is cancelled below STARTED and restarted on reaching
        // STARTED again.
        viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            LoginStateCoroutine(fragment)
        )
    }
}
