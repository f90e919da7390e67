package com.tallerio.mychargers

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.MyChargersFragment
import com.obsatro.online.sdk.common.internal.OtherChargerFragment
import com.obsatro.online.sdk.common.internal.AppComponentHiltActivity
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.ActivityChargersBinding

/**
 * The "my chargers" screen, opened from the map's right menu: one tab with the user's own places
 * (MyChargersFragment) and one with the places others share with the user (OtherChargerFragment),
 * each titled by the translation key its fragment gives as its name. The tab's screen and the
 * screens it opens go into nav_host_fragment; all of them share this activity's MyChargersViewModel.
 */
class ChargersActivity : AppComponentHiltActivity() {
    val viewModel: MyChargersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChargersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val translations = viewModel.dataBse.keyValueDao()
        listOf(R.id.myChargersTab to "myChargers_myChargers", R.id.otherChargersTab to OtherChargerFragment().toString())
            .forEach { (id, key) ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setId(id)
                    .setText(BundleUtils.getTranslation(this, key, translations)), false)
            }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) binding.tabLayout.getTabAt(0)?.select()
    }

    private fun show(position: Int) {
        val fragment: Fragment = if (position == 0) MyChargersFragment() else OtherChargerFragment()
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment, fragment.toString())
            .commit()
    }
}
