package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sending of ReportIssueMobieFragment's report while its view is started.
 */
class ReportIssueMobieCoroutine(private val fragment: ReportIssueMobieFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        collectSendResults(fragment, fragment.viewModel) { fragment._binding?.progressBar }
}
