/*
 * Backs a single-page pager with a PlugSelectionFragment for one plug. The plug, its availability
 * and the selectable flag are passed as fragment arguments, and page titles come from
 * translations.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tallerio.api.model.Availability
import com.tallerio.api.model.Plug

class PlugPagerAdapter(
    context: Context,
    fm: FragmentManager,
    private val plug: Plug,
    private val availability: Availability?,
    private val isSelectable: Boolean,
    private val translationDao: GenericKeyValueDao
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position, so the arguments stay fixed from first creation.
     */
    override fun getItem(position: Int): Fragment = PlugSelectionFragment().apply {
        arguments = bundleOf(
            "var1" to isSelectable,
            "plugItem" to this@PlugPagerAdapter.plug,
            "var2" to availability
        )
    }

    override fun getCount(): Int = 1

    /**
     * A missing translation gives an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence = translationDao.get(
        if (position == 0) "myChargersPlug_infoTitleTab" else "myChargersPlug_tariffTitleTab"
    ) ?: ""
}
