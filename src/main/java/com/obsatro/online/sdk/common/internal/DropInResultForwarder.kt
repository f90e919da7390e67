/*
 * Function object that hands each string it receives to DropInActivity.sendResult.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.dropin.ui.DropInActivity

internal class DropInResultForwarder(
    private val receiver: DropInActivity
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.sendResult(p0)
    }
}
