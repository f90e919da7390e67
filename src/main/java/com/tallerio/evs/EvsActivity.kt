package com.tallerio.evs

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obsatro.online.sdk.common.internal.EvsHiltActivity
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsFleetFragment
import com.obsatro.online.sdk.common.internal.OtherEvsFragment
import com.tallerio.gocharge.databinding.ActivityEvsBinding

/**
 * The EVs screen: the user's fleets with their EVs, and the EVs that others share with the user,
 * one tab each, titled by the translation key that the tab's fragment gives as its name. Screens
 * opened from the tabs go into nav_host_fragment; all of them share this activity's EvsViewModel.
 */
class EvsActivity : EvsHiltActivity() {
    val viewModel: EvsViewModel by viewModels()

    lateinit var adapter: FragmentStatePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEvsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tabs = listOf<Fragment>(EvsFleetFragment(), OtherEvsFragment())
        adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            override fun getItem(position: Int): Fragment = tabs[position]

            override fun getPageTitle(position: Int): CharSequence =
                BundleUtils.getTranslation(this@EvsActivity, tabs[position].toString(), viewModel.dataBse.translations())
        }
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    companion object
}
