package com.tallerio.mychargers

import android.os.Looper
import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        block(AppComponent.get(app).viewModelFactory.create(MyChargersViewModel::class.java))
    }

    @Test
    fun seedUserSeesOwnPlacesWithTheirChargers() {
        val states = withSeedUser { viewModel ->
            runBlocking {
                launch { viewModel.getAllPlaces() }
                viewModel.uiState.take(2).toList()
            }
        }
        assertEquals(MyChargersViewModel.UiState.Loading, states[0])
        val places = (states[1] as MyChargersViewModel.UiState.Success).data
        assertEquals(listOf("Casa" to 2, "Escritório" to 1), places.map { it.name to it.chargers!!.size })
    }

    @Test
    fun seedUserSeesThePlacesOthersShareWithThem() {
        val states = withSeedUser { viewModel ->
            val got = Collections.synchronizedList(mutableListOf<MyChargersViewModel.State>())
            GlobalScope.launch(Dispatchers.IO) { viewModel.otherChargersState.take(2).toList(got) }
            // The view model works on the main thread, so its looper runs while the states come.
            viewModel.getOtherChargers()
            val deadline = System.currentTimeMillis() + 10_000
            while (got.size < 2 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            got.toList()
        }
        assertEquals(MyChargersViewModel.State.Loading, states[0])
        val places = (states[1] as MyChargersViewModel.State.Loaded).places!!
        assertEquals(listOf("Armazém" to "Cais"), places.map { it.name to it.chargers!!.single().name })
    }
}
