/*
 * Enumerates four payment states, from IDLE to PAYMENT_READY.
 */
package com.obsatro.online.sdk.common.internal

enum class PaymentState {
    IDLE,
    INVALID_UI,
    AWAITING_COMPONENT_INITIALIZATION,
    PAYMENT_READY
}
