package com.obsatro.online.sdk.common.internal

import androidx.viewpager.widget.PagerAdapter

/**
 * The base of the app's card pagers: a view pager adapter whose size is its page count.
 */
abstract class PagerAdapterBase : PagerAdapter() {
    open fun getSize(): Int = count
}
