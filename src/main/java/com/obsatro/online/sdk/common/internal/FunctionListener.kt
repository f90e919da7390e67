/*
 * Adapts a plain function to ResultCallback4, passing each PaymentCustomerState straight through.
 */
package com.obsatro.online.sdk.common.internal

class FunctionListener(private val function: (v: PaymentCustomerState) -> Unit) : ResultCallback4 {
    override fun handle(v: PaymentCustomerState) {
        function(v)
    }
}
