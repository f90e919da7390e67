/*
 * Receives flow values, casts each one to PaymentAction and calls the activity method that matches
 * the kind of action.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.dropin.ui.DropInActivity
import kotlinx.coroutines.flow.FlowCollector

class DropInResultCollector<T>(
    private val activity: DropInActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a PaymentAction throws ClassCastException here, whatever T is.
        val action = value as PaymentAction
        activity.apply {
            // Any other PaymentAction subtype falls to the else branch and is ignored.
            when (action) {
                is PaymentAction.Empty -> {
                    F(false)
                    p()
                }

                is PaymentAction.MakePartialPayment -> {
                    b(action.amount)
                }

                is PaymentAction.Reset -> {
                    G("Canceled by user")
                }

                is PaymentAction.SubmitOrder -> {
                    C(action.status, action.details)
                }

                else -> Unit

            }
        }
    }
}
