/*
 * Suspends while collecting w().d and passes each emitted value to a DropInResultCollector for
 * this activity.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.dropin.ui.DropInActivity

suspend fun DropInActivity.observeResults() {
    w().d.collect(
        DropInResultCollector(this)
    )
}
