package com.obsatro.online.sdk.common.internal

import androidx.viewpager.widget.ViewPager

/**
 * Follows a pager of charger cards: the card in front is raised to its adapter's top elevation as
 * it comes in and the one leaving is lowered back, and the listener hears of the page selected.
 */
class ChargerPageChangeListener(private val pager: ViewPager, private val adapter: ChargerPagerAdapter) :
    ViewPager.OnPageChangeListener {

    interface PageSelectedListener {
        fun onPageSelected(position: Int)
    }

    /**
     * The same listener as the full details page takes it.
     */
    interface Listener : PageSelectedListener

    var listener: PageSelectedListener? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val base = adapter.cardElevation
        adapter.getCardView(position)?.cardElevation = base + base * 7 * (1 - positionOffset)
        if (position + 1 < adapter.getSize()) {
            adapter.getCardView(position + 1)?.cardElevation = base + base * 7 * positionOffset
        }
    }

    override fun onPageSelected(position: Int) {
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
