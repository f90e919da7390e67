/*
 * Declares what a Cash App Pay controller offers: running, active and cancelled checks; creating a
 * session from a customer state; suspending event collection and result waiting; cancelling
 * everything; and mapping input data to a CashAppPayOutput and its payment method details.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.CashAppPayPaymentMethod

interface CashAppPaymentController : Controller {
    fun isRunning(): Boolean

    fun isActive(): Boolean

    fun isCancelled(): Boolean

    fun createSession(
        customerState: PaymentCustomerState,
        input: CashAppPayOutput
    ): SessionResult

    suspend fun collectEvents(
        context: CashAppPayOutput,
        event: (PaymentCustomerState) -> Unit
    )

    suspend fun awaitResult(session: CashAppPayOutput)

    fun cancelAll()

    fun toPaymentSession(
        data: CashAppPayInputData
    ): CashAppPayOutput

    fun observeMethods(
        session: CashAppPayOutput
    ): PaymentDetailsResult<CashAppPayPaymentMethod>
}
