/*
 * Feeds a tab pager. Position 0 gets the primary fragment and a translated title. Later positions
 * get the secondary fragment, or the primary one when that is null.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class HostPagerAdapter(
    private val context: Context,
    private var count:Int,
    private var primaryFragment: Fragment,
    private var secondaryFragment: Fragment?,
    private val titleProvider: KeyValueStore,
    fm: FragmentManager
) : TabFragmentAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> primaryFragment
            else -> secondaryFragment
                ?: this.primaryFragment // Use the null-aware operator for safety
        }
    }
    /**
     * The constructor's count is returned as given and is not checked against the fragments
     * supplied.
     */
    override fun getCount(): Int  = count

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> resolveString(context, "questions_toHost", titleProvider)
            else->"Volt.Way"
        }
    }
}
