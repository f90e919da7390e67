/*
 * Collects the fragment's view model events through a LoginStateCollector until the flow ends or
 * the coroutine is cancelled.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CoroutineScope

class LoginStateCoroutine(private val fragment: LoginWebViewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = fragment.viewModel.events
        events.collect(LoginStateCollector(fragment))
    }
}
