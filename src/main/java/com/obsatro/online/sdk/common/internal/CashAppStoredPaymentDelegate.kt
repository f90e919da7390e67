/*
 * Turns a stored payment method into ready-to-submit payment component data without collecting any
 * input. Only observeMethods does real work: it builds a request that carries the stored method's
 * id, then reports it as successful but needing confirmation. Session creation returns an empty
 * result, and the cancel, await and event methods do nothing.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.request.CashAppPayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData

class CashAppStoredPaymentDelegate(
    val storedPaymentMethod: StoredPaymentMethod
) : ComponentDelegate {

    /**
     * Falls back to "unknown" when the stored method has no type.
     */
    override val paymentType: String
        get() = storedPaymentMethod.type ?: "unknown"

    override fun isActive(): Boolean = false
    override fun isCancelled(): Boolean = false
    override val isRunning = true

    override fun toPaymentSession(inputData: InputData): InputState {
        return InputState(false, 3)
    }

    override fun observeMethods(inputState: InputState): PaymentDetailsResult<CashAppPayPaymentMethod> {
        val paymentMethod = CashAppPayPaymentMethod().apply {
            // The request type is fixed to "cashapp" whatever type the stored method reports, so
            // it can differ from paymentType.
            type = "cashapp"
            storedPaymentMethodId = storedPaymentMethod.id
        }
        val componentData = PaymentComponentData<CashAppPayPaymentMethod>().apply {
            this.paymentMethod = paymentMethod
        }
        return PaymentDetailsResult(componentData, isSuccessful = true, isRequiresConfirmation = true)
    }

    override fun createSession(
        newState: PaymentCustomerState,
        inputState: InputState
    ): StateResult {
        return StateResult.Empty
    }

    override fun cancelAll(){}

    override suspend fun awaitResult(
        inputState: InputState
    ) {}

    override suspend fun collectEvents(
        inputState: InputState,
        callback: SingleArgFunction<PaymentCustomerState, Unit>
    ) {}
}
