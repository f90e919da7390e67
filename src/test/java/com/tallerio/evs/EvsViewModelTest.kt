/*
 * Calls EvsViewModel directly against a BackendStandIn, with the model built by the app
 * component's factory. Each test checks the model's state flows, its LiveData and the EV list it
 * stores in preferences. A test first launches collectors in viewModelScope that append every
 * emitted state to a list. It then starts the job and polls the main looper until the expected
 * state, LiveData value or stored JSON appears. An emptied and refilled stored list shows that a
 * reload from the server took place.
 */
package com.tallerio.evs

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.LoadFleetsAction
import com.obsatro.online.sdk.common.internal.RemoveEvContinuation
import com.obsatro.online.sdk.common.internal.UpdateEvAction
import com.obsatro.online.sdk.common.internal.getVersions
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.tallerio.AppComponent
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The EVs screens' jobs through EvsViewModel, as the app's component makes it, on the backend
 * stand-in (the screens themselves wait on Analytics).
 */
@RunWith(RobolectricTestRunner::class)
class EvsViewModelTest {

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between checks. The
     * deadline is tested before the condition and there is no final idle. On timeout it returns
     * silently, so the next assertion fails.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun signedInModel(): EvsViewModel {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("evio_api_token", "seed-token-u1").commit()
        // The model is created by the factory directly, not through a ViewModelProvider and an
        // owner.
        return AppComponent.get(app).viewModelFactory.create(EvsViewModel::class.java)
    }

    private fun storedEvs(model: EvsViewModel): List<Ev> =
        FormatUtils.json.decodeFromString(model.myPreference.prefs.getString("local_data_myEvs", "")!!)

    @Test
    fun myFleetsWithTheirEvsAndTheEvsOthersShareLoad() {
        BackendStandIn().use {
            val model = signedInModel()
            val states = ArrayList<Any>()
            // Both flows are collected into one untyped list, because the test only looks for a
            // MyFleetsState.Success among them.
            model.viewModelScope.launch { model.myFleetsState.collect { states.add(it) } }
            model.viewModelScope.launch { model.otherFleetsState.collect { states.add(it) } }
            model.viewModelScope.launch { LoadFleetsAction(model).run() }
            model.getMyOtherFleets()
            EvsViewModel.refresh(model)
            // The wait needs own fleets, other fleets and the stored EVs all to be present before
            // anything is read.
            settle { model.getMyFleets().value != null && model.getOtherFleets().value != null &&
                model.myPreference.prefs.getString("local_data_myEvs", "")!!.isNotEmpty() }
            val fleets = model.getMyFleets().value!!
            assertEquals(listOf("Family cars"), fleets.map { it.name })
            assertEquals(listOf("Nissan Leaf", "Renault Zoe"), fleets[0].evs!!.map { it.toString() })
            assertEquals(true, states.any { it is EvsViewModel.MyFleetsState.Success })
            // Only the fleet holding the EV that its owner shares with this user.
            assertEquals(listOf("Kia e-Niro"), model.getOtherFleets().value!!.flatMap { it.evs!! }.map { it.toString() })
            // The user's own EVs are stored for the other screens.
            assertEquals(listOf("ev1", "ev2"), storedEvs(model).map { it.evId })
        }
    }

    @Test
    fun anotherEvBecomesTheMainOne() {
        BackendStandIn().use {
            val model = signedInModel()
            val prefs = model.myPreference.prefs
            EvsViewModel.refresh(model)
            // The stored list is filled first, so the later decode has a non-empty string;
            // setPrimaryEv runs only once the collector is attached.
            settle { prefs.getString("local_data_myEvs", "")!!.isNotEmpty() }
            val states = ArrayList<EvsViewModel.PrimaryEvState>()
            model.viewModelScope.launch { model.primaryEvState.collect { states.add(it) } }
            model.setPrimaryEv("ev2")
            settle { states.lastOrNull() is EvsViewModel.PrimaryEvState.Success }
            // ev2 is now main and ev1 no longer is, in stored order.
            assertEquals(listOf("ev1" to false, "ev2" to true), storedEvs(model).map { it.evId to it.primaryEV })
            // The server holds the change too: a reload gives the same main EV.
            prefs.edit().putString("local_data_myEvs", "").commit()
            EvsViewModel.refresh(model)
            settle { prefs.getString("local_data_myEvs", "")!!.isNotEmpty() }
            assertEquals(listOf("ev2"), storedEvs(model).filter { it.primaryEV == true }.map { it.evId })
        }
    }

    @Test
    fun anEvsSpendingLimitMovementsLoadNewestFirst() {
        BackendStandIn().use {
            val model = signedInModel()
            val states = ArrayList<EvsViewModel.PlafondHistoryState>()
            model.viewModelScope.launch { model.plafondHistoryState.collect { states.add(it) } }
            model.getPlafondMovements("ev1")
            settle { states.lastOrNull() is EvsViewModel.PlafondHistoryState.Success }
            val items = (states.last() as EvsViewModel.PlafondHistoryState.Success).items
            // The movements come newest first: m2, then m1.
            assertEquals(listOf("m2", "m1"), items.map { it.id })
            // An EV the user neither owns nor drives: an error, no movements.
            model.getPlafondMovements("ev9")
            // states is non-empty here because it already holds the earlier Success, so last() has
            // an element.
            settle { states.last() is EvsViewModel.PlafondHistoryState.ShowError }
            assertEquals(true, states.last() is EvsViewModel.PlafondHistoryState.ShowError)
        }
    }

    @Test
    fun anEvIsAddedFromTheCatalogue() {
        BackendStandIn().use {
            val vm = signedInModel()
            val versions = ArrayList<EvsViewModel.VersionsState>()
            val saved = ArrayList<EvsViewModel.EvSelectionState>()
            vm.viewModelScope.launch { vm.versionListState.collect { versions.add(it) } }
            vm.viewModelScope.launch { vm.evSelectionState.collect { saved.add(it) } }
            vm.viewModelScope.launch { vm.getVersions("Nissan", "Leaf") }
            settle { versions.lastOrNull() is EvsViewModel.VersionsState.Success }
            val found = (versions.last() as EvsViewModel.VersionsState.Success).versions
            // The catalogue gives two versions for that model.
            assertEquals(listOf("40 kWh", "62 kWh"), found.map { it.version })
            val ev = Ev().apply {
                // The second version is used together with its vehicleId, so the saved EV matches
                // a catalogue entry.
                brand = "Nissan"; model = "Leaf"; version = found[1].version; vehicleId = found[1].vehicleId
                licensePlate = "GG-44-HH"; fleetId = "f1"
            }
            // UpdateEvAction is invoked as a function inside the model's scope.
            vm.viewModelScope.launch { UpdateEvAction(vm, ev)() }
            // Saving reloads the user's EVs, which are stored for the other screens.
            settle { saved.lastOrNull() is EvsViewModel.EvSelectionState.Success &&
                vm.myPreference.prefs.getString("local_data_myEvs", "")!!.contains("GG-44-HH") }
            // The new EV follows the two seed EVs in stored order.
            assertEquals(listOf("AA-11-BB", "CC-22-DD", "GG-44-HH"), storedEvs(vm).map { it.licensePlate })
            assertEquals("f1", storedEvs(vm).last().fleetId)
        }
    }

    @Test
    fun anEvIsRemovedFromItsFleet() {
        BackendStandIn().use {
            val vm = signedInModel()
            val states = ArrayList<Any>()
            vm.viewModelScope.launch { vm.fleetState.collect { states.add(it) } }
            vm.viewModelScope.launch { vm.myFleetsState.collect { states.add(it) } }
            vm.viewModelScope.launch { RemoveEvContinuation(vm, "f1", "ev2").execute() }
            settle { states.any { it is EvsViewModel.FleetState.Success } && vm.getMyFleets().value != null }
            // The first FleetState.Success is the answer to removing ev2, and the fleet it carries
            // holds only ev1.
            val fleet = (states.first { it is EvsViewModel.FleetState.Success } as EvsViewModel.FleetState.Success).fleet
            assertEquals(listOf("ev1"), fleet.evs!!.map { it.evId })
            // The own-fleets LiveData shows the same result, with a single fleet.
            assertEquals(listOf("ev1"), vm.getMyFleets().value!!.single().evs!!.map { it.evId })
            // An EV that isn't in that fleet: an error.
            vm.viewModelScope.launch { RemoveEvContinuation(vm, "f1", "ev3").execute() }
            settle { states.any { it is EvsViewModel.FleetState.ShowError } }
            assertEquals(true, states.any { it is EvsViewModel.FleetState.ShowError })
        }
    }

    @Test
    fun aGroupNotSharedWithTheUserIsNotLeft() {
        BackendStandIn().use {
            val vm = signedInModel()
            val states = ArrayList<EvsViewModel.RefreshState>()
            vm.viewModelScope.launch { vm.refreshState.collect { states.add(it) } }
            // An empty collector stays on otherFleetsState during the call, and getOtherFleets is
            // waited on below.
            vm.viewModelScope.launch { vm.otherFleetsState.collect {} }
            // The user's own fleet: nobody shares it with them, so the server refuses.
            vm.updateFleet(Fleet("f1", "Family cars")) {}
            // Exactly two refresh states are expected: Loading, then the error.
            settle { states.size == 2 && vm.getOtherFleets().value != null }
            assertEquals(EvsViewModel.RefreshState.Loading, states[0])
            assertEquals(true, states[1] is EvsViewModel.RefreshState.ShowError)
            // The group shared with the user stays.
            assertEquals(listOf("Company pool"), vm.getOtherFleets().value!!.map { it.name })
        }
    }
}
