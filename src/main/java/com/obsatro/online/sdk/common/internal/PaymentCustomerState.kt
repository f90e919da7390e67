/*
 * Lists the states of a payment customer request: seven data-free singletons, a failure carrying
 * its exception, and success or acceptance built from customer response data.
 */
package com.obsatro.online.sdk.common.internal

import app.cash.paykit.core.models.response.CustomerResponseData

sealed interface PaymentCustomerState {
    object Loading: PaymentCustomerState
    object Initial: PaymentCustomerState
    object Refreshing: PaymentCustomerState
    object Idle: PaymentCustomerState
    object Empty: PaymentCustomerState
    object Cancelled: PaymentCustomerState
    object Dismissed: PaymentCustomerState
    class Failure(val exception: Exception) : PaymentCustomerState
    /**
     * The response may be null even on success.
     */
    class Success(val response: CustomerResponseData?) : PaymentCustomerState
    class Accepted(responseData: CustomerResponseData) : PaymentCustomerState
}
