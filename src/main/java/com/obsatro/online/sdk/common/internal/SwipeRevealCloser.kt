/*
 * Callback that takes one swipe-to-reveal row. It walks the child views of the payment methods
 * RecyclerView, keeps those that are AdyenSwipeToRevealLayout, and calls b() on each one except
 * the given row.
 */
package com.obsatro.online.sdk.common.internal

import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout

class SwipeRevealCloser(private val owner: PaymentMethodsFragment) :
    Function1<AdyenSwipeToRevealLayout, Unit> {
    override fun invoke(adyenSwipeToRevealLayout: AdyenSwipeToRevealLayout) {
        val fragment = this.owner
        val recyclerView: RecyclerView = fragment.binding.recyclerViewPaymentMethods
        // Close every other swipe-to-reveal row in the list.
        val layouts =
            (SequencesKtMinJVM.filter(
                ViewGroupUtils.getChildren(recyclerView),
                InstanceOfPredicate(AdyenSwipeToRevealLayout::class.java as Class<*>)
            ) as Sequence<*>).iterator()
        while (layouts.hasNext()) {
            // The cast holds because the sequence was filtered by an instance check on that class.
            val adyenSwipeToRevealLayout2 = layouts.next() as AdyenSwipeToRevealLayout
            if (adyenSwipeToRevealLayout2 != adyenSwipeToRevealLayout) {
                adyenSwipeToRevealLayout2.b()
            }
        }
    }
}
