package com.tallerio.mychargers

import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyChargersTest {

    @Test
    fun seedUserSeesOwnPlacesWithTheirChargers() {
        BackendStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("evio_api_token", "seed-token-u1").commit()
            val viewModel = AppComponent.get(app).viewModelFactory.create(MyChargersViewModel::class.java)
            val states = runBlocking {
                launch { viewModel.getAllPlaces() }
                viewModel.uiState.take(2).toList()
            }
            assertEquals(MyChargersViewModel.UiState.Loading, states[0])
            val places = (states[1] as MyChargersViewModel.UiState.Success).data
            assertEquals(listOf("Casa" to 2, "Escritório" to 1), places.map { it.name to it.chargers!!.size })
        }
    }
}
