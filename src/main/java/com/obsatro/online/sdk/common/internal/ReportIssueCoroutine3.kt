package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sending of ReportIssueFragment3's report while its view is started.
 */
class ReportIssueCoroutine3(private val fragment: ReportIssueFragment3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        collectSendResults(fragment, fragment.viewModel) { fragment._binding?.progressBar }
}
