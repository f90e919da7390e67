package com.obsatro.online.sdk.common.internal

import androidx.viewpager.widget.ViewPager

/**
 * Follows a pager of cards (chargers, points of interest): the card in front is raised to its top
 * elevation as it comes in and the one leaving is lowered back, and the listener hears of the page
 * selected.
 */
class ChargerPageChangeListener(private val pager: ViewPager, private val adapter: SizedAdapter) :
    ViewPager.OnPageChangeListener {

    interface PageSelectedListener {
        fun onPageSelected(position: Int)
    }

    /**
     * The same listener as the full details page takes it (its points of interest).
     */
    interface Listener : PageSelectedListener {
        fun onPageCleared()
    }

    var listener: PageSelectedListener? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        adapter.getCardView(position)?.let { it.cardElevation = it.maxCardElevation / 8 * (1 + 7 * (1 - positionOffset)) }
        if (position + 1 < (pager.adapter?.count ?: 0)) {
            adapter.getCardView(position + 1)?.let { it.cardElevation = it.maxCardElevation / 8 * (1 + 7 * positionOffset) }
        }
    }

    override fun onPageSelected(position: Int) {
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Starts following the pager.
     */
    fun attach() = pager.addOnPageChangeListener(this)
}
