package com.obsatro.online.sdk.common.internal

import androidx.cardview.widget.CardView

/**
 * A pager adapter whose pages are cards: the card shown at a position, null while that page is
 * not made.
 */
interface SizedAdapter {
    fun getCardView(position: Int): CardView?
}
