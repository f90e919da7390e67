package com.tallerio.comparator.chargerchooser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.obsatro.online.sdk.common.internal.ChargerChooserClickListener
import com.obsatro.online.sdk.common.internal.ChargerChooserFragment
import com.obsatro.online.sdk.common.internal.ComparatorFragment
import com.obsatro.online.sdk.common.internal.FavouritesFragment
import com.obsatro.online.sdk.common.internal.ChargerChooserHiltActivity
import com.obsatro.online.sdk.common.internal.Analytics
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R

/**
 * The price comparator (the right menu's comparator icon) and its charger picker. Opened plainly it
 * shows the comparator (ComparatorFragment); opened by the comparator's "add a charger" card it
 * lists the chargers to choose from, and the plug chosen in the plug chooser goes back to the
 * comparator as the result ("var1" the charger, "var2" the plug), unless that plug is already
 * compared. The picker's map button (ChargerChooserClickListener) opens the chooser's map
 * (ChargerFragment), where a charger is picked from its marker.
 */
class ChargerChooserActivity : ChargerChooserHiltActivity() {
    val viewModel: ChargerChooserViewModel by viewModels()

    /**
     * The plugs already compared, each as the charger's hardware id followed by the plug id.
     */
    var excludedPlugIds: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charger_chooser)
        excludedPlugIds = intent.getStringArrayListExtra(EXTRA_EXCLUDED)
        val picker = intent.hasExtra(EXTRA_EXCLUDED)
        if (savedInstanceState == null) {
            val fragment: Fragment = if (picker) FavouritesFragment() else ComparatorFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, fragment, fragment.javaClass.simpleName)
                .commit()
        }
        if (picker) {
            // The picker's back arrow closes it; its map button opens the chooser's map.
            findViewById<View>(R.id.toolbarRl)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.arrowBackBt)!!.setOnClickListener(ChargerChooserClickListener(this, 0))
            findViewById<View>(R.id.mapIv)!!.setOnClickListener(ChargerChooserClickListener(this, 1))
            showTabs()
            viewModel.plugFlow.observe(this) { plug -> onPlugChosen(plug) }
        }
    }

    /**
     * The picker's tabs, each titled by its screen's key: the favourites, then the chargers shared
     * with the user.
     */
    private fun showTabs() {
        val tabs = findViewById<TabLayout>(R.id.tabLayout)!!
        tabs.visibility = View.VISIBLE
        for (key in listOf(FavouritesFragment().toString(), ChargerChooserFragment().toString())) {
            tabs.addTab(tabs.newTab().setText(viewModel.localize(key) ?: key), false)
        }
        val restored = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        tabs.getTabAt(if (restored is ChargerChooserFragment) 1 else DEFAULT_INDEX)!!.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val fragment: Fragment = if (tab.position == DEFAULT_INDEX) FavouritesFragment() else ChargerChooserFragment()
                fragment.arguments = intent.extras
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, fragment, fragment.javaClass.simpleName)
                    .commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The plug picked for the chosen charger goes back to the comparator, unless the comparator
     * already lists it.
     */
    private fun onPlugChosen(plug: Plug?) {
        val charger = viewModel.chargerFlow.value
        if (excludedPlugIds != null && excludedPlugIds!!.contains("${charger?.hwId}${plug?.plugId}")) {
            Analytics.showToast(this, viewModel.localize("comparator_messageSamePlug"))
        } else {
            setResult(RESULT_OK, Intent().putExtra("var1", charger).putExtra("var2", plug))
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val EXTRA_EXCLUDED = "var4"

        /**
         * Opens the picker for one more charger and plug; the plugs of the prices already listed
         * can't be chosen again.
         */
        fun launchChargerChooser(
            context: Context,
            items: List<ChargerItemPrice>?,
            contract: Contract?,
            tariffName: String?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val excluded = ArrayList(items.orEmpty().map { "${it.charger.hwId}${it.plug.plugId}" })
            launcher.launch(
                Intent(context, ChargerChooserActivity::class.java)
                    .putStringArrayListExtra(EXTRA_EXCLUDED, excluded)
                    .putExtra("var1", tariffName ?: contract?.tariffInfo?.plan?._id)
            )
        }
    }
}
