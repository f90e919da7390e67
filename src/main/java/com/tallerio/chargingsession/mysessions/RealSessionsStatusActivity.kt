package com.tallerio.chargingsession.mysessions

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obsatro.online.sdk.common.internal.ActualStatusFragment
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.ChargerSessionsStatusFragment
import com.obsatro.online.sdk.common.internal.RealSessionsStatusHiltActivity
import com.obsatro.online.sdk.common.internal.StartChargingFragment
import com.tallerio.AppComponent
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R

/**
 * The status of the user's charging sessions: its pages are tabs, titled by each page's
 * translation key (its toString). Opened with a charger and plug, it starts a session there first
 * (StartChargingFragment, over the pages, tagged "startChargingTag").
 */
class RealSessionsStatusActivity : RealSessionsStatusHiltActivity() {

    val viewModel: RealSessionsStatusViewModel by viewModels()

    /**
     * The pages: the user's sessions, then the sessions on the user's own chargers; "var8" 1 (a
     * push about the user's own chargers) opens on the last one.
     */
    val pages: MutableList<Fragment> = mutableListOf(ActualStatusFragment(), ChargerSessionsStatusFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_sessions_status)
        findViewById<ImageView>(R.id.arrowBackBt)!!.setOnClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.viewPager)!!
        val translations = AppComponent.get(this).database.translationDao()
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]

            override fun getPageTitle(position: Int): CharSequence =
                BundleUtils.getTranslation(this@RealSessionsStatusActivity, pages[position].toString(), translations)
        }
        findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(pager)
        if (intent.getIntExtra("var8", 0) == 1) pager.currentItem = pages.size - 1

        val charger = intent.getSerializableExtra("var1") as? Charger
        val plug = intent.getSerializableExtra("var2") as? Plug
        if (savedInstanceState == null && charger != null && plug != null) {
            val start = StartChargingFragment.newInstance(
                charger, plug, intent.getSerializableExtra("var3") as? Contract, intent.getStringExtra("var4")
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.realSessionsContainer, start, "startChargingTag")
                .addToBackStack("startChargingTag")
                .commit()
        }
    }

    companion object {
        /**
         * Opens the screen to start a session on the charger's plug with the contract and EV
         * chosen; extra names what the caller knows of the charger (its marker icon, the scan or
         * the user), which the screen doesn't read.
         */
        fun open(
            activity: FragmentActivity,
            launcher: ActivityResultLauncher<Intent>?,
            charger: Charger?,
            plug: Plug?,
            contract: Contract?,
            evId: String?,
            extra: String?
        ) {
            val intent = Intent(activity, RealSessionsStatusActivity::class.java)
                .putExtra("var1", charger)
                .putExtra("var2", plug)
                .putExtra("var3", contract)
                .putExtra("var4", evId)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }

        fun launch(
            activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?, charger: Charger?, plug: Plug?,
            contract: Contract?, evId: String?, extra: String?
        ) = open(activity, launcher, charger, plug, contract, evId, extra)

        fun startSession(
            activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?, charger: Charger?, plug: Plug?,
            contract: Contract?, evId: String?, extra: String?
        ) = open(activity, launcher, charger, plug, contract, evId, extra)
    }
}
