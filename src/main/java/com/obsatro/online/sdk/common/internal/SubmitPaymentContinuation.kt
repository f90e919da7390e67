/*
 * Suspends until the component's delegate produces a result for its input state, which must be a
 * CashAppPayInputState.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CoroutineScope

class SubmitPaymentContinuation(
  private val component: CashAppPayComponent
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    component.delegate.awaitResult(
      component.inputState as CashAppPayInputState
    )
  }
}
