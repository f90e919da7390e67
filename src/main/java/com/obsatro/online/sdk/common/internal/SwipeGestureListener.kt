/*
 * Gesture callbacks for a swipe-to-reveal layout. onDown clears layout.c, while onScroll and
 * onFling set it. Taps and long presses act only when they fall within layout.b's left, right, top
 * and bottom edges. Whether layout.b.right equals layout.f.right decides which action a tap takes.
 */
package com.obsatro.online.sdk.common.internal

import android.view.GestureDetector
import android.view.MotionEvent
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout

class SwipeGestureListener(private val layout: AdyenSwipeToRevealLayout) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent?): Boolean {
        layout.c = false
        return true // by default you need to return true for all the events you care about
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        layout.c = true
        // Asks the parent not to intercept the rest of this gesture, so a scrolling container does
        // not take over the drag.
        layout.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // If layout.b.right and layout.f.right are both 480, a tap inside layout.b follows the
        // removal path; otherwise it calls layout.b().
        val isForgetDetailsLocation = layout.b.right == layout.f.right
        val isInsideClosedViewsBounds = e.x >= layout.b.left && e.x <= layout.b.right && e.y >= layout.b.top && e.y <= layout.b.bottom
        return if (isInsideClosedViewsBounds) {
            if (isForgetDetailsLocation) {
                val listener = layout.n
                if (listener != null) {
                    // These casts expect a listener set up by StoredPaymentAdapter with a
                    // StoredPaymentItem; any other type throws ClassCastException.
                    val callback = listener as StoredPaymentRemoveCallback
                    val adapter = callback.owner as StoredPaymentAdapter
                    val storedPaymentMethod = callback.storedPaymentMethod as StoredPaymentItem
                    adapter.removeListener?.onRemove(storedPaymentMethod)
                }
            } else {
                layout.b()
            }
            true
        } else {
            // Taps outside layout.b fall back to the default handler, which returns false.
            super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        val isForgetDetailsLocation = layout.b.right == layout.f.right
        val isInsideClosedViewsBounds = e.x >= layout.b.left && e.x <= layout.b.right && e.y >= layout.b.top && e.y <= layout.b.bottom
        // Long presses use the same two checks as taps and also require layout.d_3 to be false.
        if (isForgetDetailsLocation && isInsideClosedViewsBounds && !layout.d_3) {
            AdyenSwipeToRevealLayout.a(layout)
        }
    }

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        layout.c = true
        return false
    }
}
