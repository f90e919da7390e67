package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The views of the contract chooser (layout activity_contract_chooser) as ContractChooserActivity
 * looks them up: b the root, c the back arrow, d the tabs, e their pager. [kind] is the layout's
 * number among the bindings of this form.
 */
class t6(
    @JvmField val b: RelativeLayout,
    @JvmField val c: ImageView,
    @JvmField val d: TabLayout,
    @JvmField val e: ViewPager,
    @JvmField val kind: Int
) {
    fun a(): RelativeLayout = b
}
