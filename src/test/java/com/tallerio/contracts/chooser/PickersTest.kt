/*
 * Checks the charger panel's EV and contract pickers through Device against a BackendStandIn,
 * starting the app afresh in each test. openPanel stores the token, waits for the map fragment and
 * its map, centres the map, waits for the markers and taps one. The tests then read panel text
 * through shown and the EV chooser's rows through chooserRows. Each choice is confirmed in the
 * chooser's view model or in MyPreference.
 */
package com.tallerio.contracts.chooser

import android.view.View
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.FleetContractChooserFragment
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.map.MapFragment
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The charger panel's EV and contract pickers (SelectEv and its chooser, ContractChooserActivity),
 * as the seed user reaches them: a finger on a marker of the map, then on the panel.
 */
@RunWith(RobolectricTestRunner::class)
class PickersTest {

    private val device = Device()

    /**
     * Returns the text of a MyTextView with that id in the top activity, but only while it is
     * shown. It returns null when the view is missing, of another type or hidden, so waits on it
     * stay false until the text is actually visible.
     */
    private fun shown(id: Int): String? =
        (device.top?.findViewById<View>(id) as? MyTextView)?.takeIf { it.isShown }?.text?.toString()

    /** The map moved to Lisbon and a finger on the marker of [charger]: its panel. */
    private fun openPanel(charger: String, until: () -> Boolean) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        device.settle { device.top is MapActivity }
        // The MapFragment is in the nav host fragment's child fragment manager. single() fails the
        // test unless exactly one is there.
        val map = (device.top as MapActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // Centring waits until the view model's map object is set, since the next line
        // dereferences it with !!.
        device.settle { map.mapViewModel.tomtomMap != null }
        map.mapViewModel.tomtomMap!!.centerOn(CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
        // Waits for exactly four markers after the move, so the tap below has the charger's marker
        // to hit.
        device.settle { map.mapViewModel.tomtomMap!!.markers.size == 4 }
        // tapMarker's result is asserted, so a charger id without a marker fails here and not in
        // the caller's wait.
        assertTrue(device.tapMarker(charger))
        // The caller's condition decides when the panel counts as open.
        device.settle(until = until)
    }

    /** The names of the EV chooser's rows, and whether each can be picked (no veil over it). */
    private fun chooserRows(): List<Pair<String, Boolean>> {
        // Walks the whole view tree depth first, from the root of the chooser's title, and
        // collects the parent of each selectedLl. Those parents are the rows, in the order they
        // appear in the tree.
        val rows = device.top!!.findViewById<View>(R.id.titleTv)!!.rootView.let { root ->
            val list = ArrayList<View>()
            fun collect(v: View) {
                if (v.id == R.id.selectedLl) list.add(v.parent as View)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(root)
            list
        }
        return rows.map {
            // A row counts as pickable when its disableView is not shown, so a shown veil gives
            // false.
            it.findViewById<MyTextView>(R.id.nameTv)!!.text.toString() to !it.findViewById<View>(R.id.disableView)!!.isShown
        }
    }

    @Test
    fun theEvPickedInTheChooserShowsOnThePanelAndStaysChosen() {
        BackendStandIn().use {
            openPanel("c1") { shown(R.id.evNameTv) == "Nissan Leaf" }
            // The user's main EV, with its plate, beside c1's plugs.
            assertEquals("AA-11-BB", shown(R.id.evSubNameTv))
            assertTrue(device.tap("evNameTv"))
            // The chooser counts as open once its title view is shown.
            device.settle { device.top!!.findViewById<View>(R.id.titleTv)?.isShown == true }
            // Every row can be picked here, the first one being the unidentified EV entry.
            assertEquals(listOf("Unidentified EV" to true, "Nissan Leaf" to true, "Renault Zoe" to true), chooserRows())
            // The chooser's rows follow the panel's two plug names.
            assertTrue(device.tap("nameTv#5"))
            device.settle { shown(R.id.evNameTv) == "Renault Zoe" }
            assertEquals("Renault Zoe", shown(R.id.evNameTv))
            // The title view no longer exists once the pick has closed the chooser.
            assertEquals(null, device.top!!.findViewById<View>(R.id.titleTv))
            // The pick is persisted: MyPreference holds ev2 as the selected EV id.
            assertEquals("ev2", MyPreference(RuntimeEnvironment.getApplication()).getSelectedEvId())
        }
    }

    @Test
    fun aFleetContractChosenForTheChargerLeavesOnlyItsEvToPick() {
        BackendStandIn().use {
            openPanel("c1") { shown(R.id.evNameTv) == "Nissan Leaf" }
            assertTrue(device.tap("imageContractIv"))
            device.settle { device.top is ContractChooserActivity }
            val chooser = device.top as ContractChooserActivity
            assertEquals(listOf("My contracts", "Fleet contracts"),
                (0 until chooser.binding.tabLayout.tabCount).map { chooser.binding.tabLayout.getTabAt(it)!!.text.toString() })
            // contractsLiveData holds the user's own contract, while filteredContractsLiveData
            // holds the one fleet contract offered for c1.
            assertEquals(listOf("Ana Silva"), chooser.viewModel.contractsLiveData.value!!.map { it.name })
            assertEquals(listOf("Company pool"), chooser.viewModel.filteredContractsLiveData.value!!.map { it.name })
            // The fleet tab's button chooses the fleet contract shown there.
            chooser.supportFragmentManager.fragments.filterIsInstance<FleetContractChooserFragment>().single()
                .requireView().findViewById<View>(R.id.activate)!!.performClick()
            // Choosing returns to the map and keeps ct2 as the selected contract.
            device.settle { device.top is MapActivity }
            assertEquals("ct2", MyPreference(RuntimeEnvironment.getApplication()).getContractSelectedId())

            assertTrue(device.tap("evNameTv"))
            device.settle { device.top!!.findViewById<View>(R.id.titleTv)?.isShown == true }
            // With the fleet contract chosen, only the second row, the main EV, has no shown veil.
            assertEquals(listOf("Unidentified EV" to false, "Nissan Leaf" to true, "Renault Zoe" to false), chooserRows())
            // A finger on the Zoe lands on its veil: nothing is picked and the chooser stays.
            assertTrue(device.tap("nameTv#5"))
            // No condition is passed; the checks below confirm that nothing changed after
            // settling.
            device.settle()
            assertEquals("Nissan Leaf", shown(R.id.evNameTv))
            // The chooser's title is still shown, so the chooser did not close.
            assertTrue(device.top!!.findViewById<View>(R.id.titleTv)!!.isShown)
        }
    }

    @Test
    fun aPrivateChargerOffersOnlyTheFleetContractsOfTheFleetsItTakes() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            device.start()
            device.settle { device.top is MapActivity }
            // Coimbra Baixa is private and takes fleet f1 only; the seed's fleet contract is f2's.
            device.tap("rqCodeIv")
            device.settle()
            device.tap("idNumberBt")
            device.settle()
            device.type("idNumberEt", "PT-COI-008")
            device.tap("startBt")
            device.settle { shown(R.id.chargerNameTv) == "Coimbra Baixa" }
            assertTrue(device.tap("contractTv"))
            device.settle { device.top is ContractChooserActivity }
            val chooser = device.top as ContractChooserActivity
            assertEquals(listOf("Ana Silva"), chooser.viewModel.contractsLiveData.value!!.map { it.name })
            // The own contract is still listed, but no fleet contract passes this charger's
            // filter.
            assertEquals(emptyList<String>(), chooser.viewModel.filteredContractsLiveData.value!!.map { it.name })
        }
    }

    @Test
    fun aPlugOfTheAppsNetworkIsPricedFromItsTariff() {
        BackendStandIn().use {
            // Waits for non-blank estimate text and not merely for the view to be shown.
            openPanel("c2") { shown(R.id.estimatePriceTv)?.isNotBlank() == true }
            // 30 min at 11 kW give 5.5 kWh at c2's 0.25 €/kWh.
            assertEquals("1.38 € + VAT", shown(R.id.estimatePriceTv)!!.trim())
        }
    }
}
