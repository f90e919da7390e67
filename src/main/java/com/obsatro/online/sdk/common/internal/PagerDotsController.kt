package com.obsatro.online.sdk.common.internal

import androidx.viewpager.widget.ViewPager

/**
 * Follows a card pager (its dots are a TabLayout set up with the same pager): tells its listener
 * which page became the current one, and when a swipe settles back on the page it started from.
 * Registered on the pager by the caller (addOnPageChangeListener) or by init/attach/setUp.
 */
class PagerDotsController(private val viewPager: ViewPager, val adapter: Any?) : ViewPager.OnPageChangeListener {

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)

        fun onPageReset() {}
    }

    var listener: OnPageChangeListener? = null

    private var selectedDuringDrag = false

    var pageChangeListener: OnPageChangeListener?
        get() = listener
        set(value) { listener = value }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        this.listener = listener
    }

    fun init() {
        viewPager.addOnPageChangeListener(this)
    }

    fun attach() = init()

    fun setUp() = init()

    override fun onPageSelected(position: Int) {
        selectedDuringDrag = true
        listener?.onPageSelected(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> selectedDuringDrag = false
            ViewPager.SCROLL_STATE_IDLE -> if (!selectedDuringDrag) listener?.onPageReset()
        }
    }
}
