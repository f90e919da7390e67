package com.tallerio.statistic

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.StatisticHiltActivity

/**
 * The statistics screen: the insights of the user's EVs and chargers and the user's charging
 * history, one tab each (nav_graph_statistic), under a title bar whose back arrow closes it. Its
 * fragments share its StatisticViewModel.
 */
class StatisticActivity : StatisticHiltActivity() {
    private val viewModel: StatisticViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistic)
        findViewById<android.view.View>(R.id.arrowBackBt)!!.setOnClickListener { finish() }
        val tabs = findViewById<TabLayout>(R.id.tabLayout)!!
        val translations = viewModel.database.keyValueDao()
        listOf(R.id.insightsTab to "insights_titleTab", R.id.historyTab to "history_titleTab").forEach { (id, key) ->
            tabs.addTab(tabs.newTab().setId(id).setText(BundleUtils.getTranslation(this, key, translations)), false)
        }
        tabs.getTabAt(0)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                // The insights stay below the history, so their tab goes back to them.
                if (tab.position == 0) navController.popBackStack(R.id.insightsFragment, false)
                else navController.navigate(R.id.historyFragment)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    companion object {
        fun start(activity: FragmentActivity?) {
            activity?.startActivity(Intent(activity, StatisticActivity::class.java))
        }
    }
}
