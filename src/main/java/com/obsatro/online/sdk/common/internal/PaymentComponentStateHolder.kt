/*
 * Tracks a payment component's PaymentState in savedStateHandle under COMPONENT_FRAGMENT_STATE.
 * onComponentStateChanged records the latest component state and may advance the stored state.
 * payButtonClicked derives a state from that recorded value, and both methods write through
 * setState.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

@Suppress("TooManyFunctions")
class PaymentComponentStateHolder(private val savedStateHandle: mv4) :
    mx5() {

    /**
     * Provides access to the state of the payment component
     */
    val componentStateHolder: uk3<*>

    /**
     * Last value passed to onComponentStateChanged. It is null until the first call, and
     * payButtonClicked maps null to IDLE.
     */
    private var componentState: f44<out PaymentMethodDetails>? = null

    init {
        // The holder is looked up under the key first. If it is missing, it is built from the
        // handle and stored back, so later construction on the same handle reuses it.
        var existingHolder =
            savedStateHandle.c["COMPONENT_FRAGMENT_STATE"] as? uk3<*>
        if (existingHolder == null) {
            existingHolder = if (savedStateHandle.a.containsKey("COMPONENT_FRAGMENT_STATE")) {
                mv4.b<Any?>(
                    savedStateHandle,
                    savedStateHandle.a["COMPONENT_FRAGMENT_STATE"]
                )
            } else {
                mv4.b<Any?>(
                    savedStateHandle
                )
            }
            savedStateHandle.c["COMPONENT_FRAGMENT_STATE"] = existingHolder
        }
        componentStateHolder = existingHolder
    }

    /**
     * sets the current component state of the corresponding component
     */
    fun onComponentStateChanged(
        componentState: f44<out PaymentMethodDetails>?,
        confirmationRequired: Boolean
    ) {
        DebugLog.log(
            TAG,
            "componentStateChanged - componentState.isInputValid: ${componentState?.b} - componentState.isReady: ${componentState?.c} - confirmationRequired: $confirmationRequired"
        )
        this.componentState = componentState
        // A missing entry reads as null and skips this branch. Example: payButtonClicked with b
        // true, a() false and c false stores AWAITING_COMPONENT_INITIALIZATION, and a later call
        // here with a() true stores PAYMENT_READY even if confirmationRequired is true.
        if ((savedStateHandle.a["COMPONENT_FRAGMENT_STATE"] as PaymentState?) == PaymentState.AWAITING_COMPONENT_INITIALIZATION) {
            if (componentState?.a() == true) {
                // if it was stuck on AWAITING_COMPONENT_INITIALIZATION, we can now switch to PAYMENT_READY.
                setState(PaymentState.PAYMENT_READY)
            } else {
                // Component is still invalid, switch back to IDLE
                setState(PaymentState.IDLE)
            }
        } else if (!confirmationRequired && componentState?.a() == true) {
            setState(PaymentState.PAYMENT_READY)
        }
    }

    /**
     * sets the state according to the last known component state. Used to keep track of when the user presses the Pay button.
     */
    fun payButtonClicked() {
        // The local copy lets the when smart-cast the mutable property to non-null.
        val componentState = componentState
        DebugLog.log(
            TAG,
            "payButtonClicked - componentState.isInputValid: ${componentState?.b} - componentState.isReady: ${componentState?.c}"
        )
        // Order matters: b is checked before a(), so b false gives INVALID_UI whatever a()
        // returns.
        val newState = when {
            componentState == null -> PaymentState.IDLE

            !componentState.b -> {
                PaymentState.INVALID_UI
            }

            componentState.a() -> PaymentState.PAYMENT_READY
            !componentState.c -> {
                PaymentState.AWAITING_COMPONENT_INITIALIZATION
            }

            else -> {
                PaymentState.IDLE
            }
        }
        DebugLog.log(TAG, "payButtonClicked - setting state $newState")
        setState(newState)
    }

    fun setState(state: PaymentState) {
        savedStateHandle.c("COMPONENT_FRAGMENT_STATE", state)
    }

    companion object {
        @JvmField
        val TAG: String = Log.getTag()
    }

}
