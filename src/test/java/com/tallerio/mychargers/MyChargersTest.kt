/*
 * Exercises MyChargersViewModel directly, without screens, against the backend process and signed
 * in as seed user u1. withSeedUser stores the token, then takes a new view model from
 * AppComponent's view-model factory inside the backend's use block, so the backend closes as soon
 * as the block returns. uiState is read in runBlocking with take(2); the other state flows go
 * through firstStates, which collects on an IO thread while pumping the main looper. The tests
 * take the second state collected as the result.
 */
package com.tallerio.mychargers

import android.os.Looper
import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.api.model.Place
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MyChargersTest {

    private fun <T> withSeedUser(block: (MyChargersViewModel) -> T): T = BackendStandIn().use {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("evio_api_token", "seed-token-u1").commit()
        // The factory is called directly, so the view model belongs to no activity or
        // ViewModelStore.
        block(AppComponent.get(app).viewModelFactory.create(MyChargersViewModel::class.java))
    }

    @Test
    fun seedUserSeesOwnPlacesWithTheirChargers() {
        val states = withSeedUser { viewModel ->
            runBlocking {
                // launch only queues the load on runBlocking's thread, so the collector below
                // subscribes to uiState before getAllPlaces runs. take(2) then ends after Loading
                // and the result, letting runBlocking return.
                launch { viewModel.getAllPlaces() }
                viewModel.uiState.take(2).toList()
            }
        }
        assertEquals(MyChargersViewModel.UiState.Loading, states[0])
        val places = (states[1] as MyChargersViewModel.UiState.Success).data
        // Each pair is a place's name and its number of chargers, in list order.
        assertEquals(listOf("Casa" to 2, "Escritório" to 1), places.map { it.name to it.chargers!!.size })
    }

    /**
     * Collects the first n states of the flow while the main looper, where the view model works,
     * runs the request that start makes.
     */
    private fun <T> firstStates(flow: Flow<T>, n: Int, start: () -> Unit): List<T> {
        // The list is synchronised because the collector adds to it from an IO thread while this
        // thread reads its size.
        val got = Collections.synchronizedList(mutableListOf<T>())
        // The collector runs in GlobalScope, outside this call. take(n) ends it once n states
        // arrive; otherwise it keeps running after the timeout.
        GlobalScope.launch(Dispatchers.IO) { flow.take(n).toList(got) }
        start()
        // Gives up after about 10 seconds and returns what it has. A short list then fails in the
        // caller as an index error.
        val deadline = System.currentTimeMillis() + 10_000
        while (got.size < n && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return got.toList()
    }

    @Test
    fun seedUserSeesThePlacesOthersShareWithThem() {
        val states = withSeedUser { firstStates(it.otherChargersState, 2) { it.getOtherChargers() } }
        assertEquals(MyChargersViewModel.State.Loading, states[0])
        val places = (states[1] as MyChargersViewModel.State.Loaded).places!!
        assertEquals(listOf("Armazém" to "Cais"), places.map { it.name to it.chargers!!.single().name })
    }

    @Test
    fun seedUserAddsAPlaceAndRenamesIt() {
        withSeedUser { viewModel ->
            val added = firstStates(viewModel.updatePlaceState, 2) { viewModel.addPlace(Place(null, "Praia", null)) }
            val place = (added[1] as MyChargersViewModel.UpdateState.Success).place
            assertEquals("Praia", place.name)
            // The Place that addPlace returned is renamed in place and sent back, so editPlace
            // gets the id the backend assigned.
            place.name = "Praia Norte"
            val saved = firstStates(viewModel.updatePlaceState, 2) { viewModel.editPlace(place) }
            assertEquals(place.id, (saved[1] as MyChargersViewModel.UpdateState.Success).place.id)
            val listed = runBlocking {
                launch { viewModel.getAllPlaces() }
                viewModel.uiState.take(2).toList()
            }
            assertEquals(listOf("Casa", "Escritório", "Praia Norte"),
                (listed[1] as MyChargersViewModel.UiState.Success).data.map { it.name })
            // Another user's place is not saved.
            val refused = firstStates(viewModel.updatePlaceState, 2) { viewModel.editPlace(Place("p3", "Mine", null)) }
            assertTrue(refused[1] is MyChargersViewModel.UpdateState.ShowError)
        }
    }
}
