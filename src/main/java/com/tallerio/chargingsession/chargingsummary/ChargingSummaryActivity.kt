/*
 * Opens a charging summary screen. The session ID, a loading flag and a charger type come from
 * intent extras and are stored in view model state. The activity then shows one of three summary
 * fragments in the layout's nav_host_fragment container, chosen by charger type. Launcher.start
 * builds the launching intent with the same three extra keys that onCreate reads.
 */
package com.tallerio.chargingsession.chargingsummary

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.R
import androidx.fragment.app.FragmentActivity
import com.obsatro.online.sdk.common.internal.ChargerSummaryFragment
import com.obsatro.online.sdk.common.internal.ChargerSummaryGireveFragment
import com.obsatro.online.sdk.common.internal.ChargingSummaryHiltActivity
import com.obsatro.online.sdk.common.internal.ChargerSummaryMobieFragment
import com.obsatro.online.sdk.common.internal.TariffRoamingType

class ChargingSummaryActivity : ChargingSummaryHiltActivity() {

    private val viewModel: ChargingSummaryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {

            viewModel.sessionIdState.value = intent.getStringExtra("var1")
            // The loading flag defaults to true when the extra is absent.
            viewModel.loadingState.value = intent.getBooleanExtra("var2", true)
            viewModel.chargerTypeState.value = intent.getStringExtra("var3")
        }
        val view = layoutInflater.inflate(R.layout.activity_charging_summary, null, false)
        // Fails fast, naming the missing view, before the layout is set as content.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as LinearLayout)

        // Despite its name, this holds the "var3" charger type extra, not a charger ID.
        val chargerId = viewModel.chargerTypeState.value

        // "004" is checked before the roaming types' lookup, and any ID not matched by either gets
        // the default fragment.
        if (chargerId == "004") {
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, ChargerSummaryMobieFragment(), "ChargerSummaryMobieFragment")
                .commit()
        } else {
            // Types listed in TariffRoamingType.roamingTypes get the roaming summary fragment, and
            // all other values fall through to the plain summary fragment.
            if (TariffRoamingType.roamingTypes.contains(chargerId)) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, ChargerSummaryGireveFragment(), "ChargerSummaryGireveFragment")
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, ChargerSummaryFragment(), "ChargerSummaryFragment")
                    .commit()
            }
        }

    }

    companion object Launcher {
        /**
         * Does nothing when activity is null. The keys "var1", "var2" and "var3" must stay in sync
         * with the reads in onCreate.
         */
        fun start(
            activity: FragmentActivity?,
            id: String?,
            flag: Boolean?,
            chargerId: String?
        ) {
            activity?.startActivity(
                Intent(activity, ChargingSummaryActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "var1" to id,
                            "var2" to flag,
                            "var3" to chargerId,
                        )
                    )
                }
            )
        }
    }
}
