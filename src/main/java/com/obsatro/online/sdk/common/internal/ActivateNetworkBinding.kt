package com.obsatro.online.sdk.common.internal

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallerio.gocharge.databinding.EmptyViewBinding

/**
 * The views of OtherChargerFragment (layout fragment_other_chargers), as the fragment looks them
 * up: the place cards' pager with its dots and the selected place's chargers inside contentLl, the
 * empty view, the progress bar. [kind] is the layout's number among the bindings of this form.
 */
class ActivateNetworkBinding(
    private val root: RelativeLayout,
    val contentLl: NestedScrollView,
    val itemEmptyView: EmptyViewBinding,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
    val tabDots: TabLayout,
    val viewItemPager: ViewPager,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root
}
