package com.obsatro.online.sdk.common.internal

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The tabs of the contract chooser: one page per fragment, titled by the translation of the
 * fragment's name (its toString, e.g. "contracts_myContracts").
 */
class ContractChooserTabsAdapter(
    val context: Context,
    fm: FragmentManager,
    val fragments: List<Fragment>,
    private val translations: GenericKeyValueDao
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = translations.get(fragments[position].toString()) ?: ""
}
