package com.obsatro.online.sdk.common.internal

import androidx.viewpager.widget.ViewPager

/**
 * Follows a card pager's page changes and tells the page listener which page became the current
 * one.
 */
class PagerBinder(private val viewPager: ViewPager, val adapter: SizedAdapter) : ViewPager.OnPageChangeListener {
    var pageListener: PagerListener? = null

    interface PagerListener {
        fun onPageSelected(position: Int)
    }

    fun bind() {
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageSelected(position: Int) {
        pageListener?.onPageSelected(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
