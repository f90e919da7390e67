/*
 * Collects the view model's session status, passing each result to a StatusCollector for this
 * fragment.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.ActualStatusFragment

suspend fun ActualStatusFragment.observeStatusCoroutine() {
    viewModel.sessionStatus.collect(StatusCollector(this@observeStatusCoroutine))
}
