package com.obsatro.online.sdk.common.internal

/**
 * A card pager adapter that also tells how many cards it holds.
 */
interface CardViewProvider : SizedAdapter {
    fun getSize(): Int
}
