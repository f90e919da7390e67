package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.tallerio.components.MyTextView

/**
 * The billing-profile screen's views, in the order BillingFragment hands them in.
 */
class BillingProfileBinding(
    @JvmField val root: LinearLayout,
    @JvmField val a: MyTextView,
    @JvmField val b: ImageView,
    @JvmField val c: MyTextView,
    @JvmField val d: MyTextView,
    @JvmField val e: ImageView,
    @JvmField val f: MyTextView,
    @JvmField val g: MyTextView,
    @JvmField val h: MyTextView,
    @JvmField val i: MyTextView,
    @JvmField val j: ImageView,
    @JvmField val k: ProgressBar
) {
    /** The layout's progress bar, by its id's name (BillingAllPeriodsCollector reads it so). */
    val progressBar: ProgressBar get() = k
}
