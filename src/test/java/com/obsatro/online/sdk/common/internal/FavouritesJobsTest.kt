package com.obsatro.online.sdk.common.internal

import android.os.Looper
import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargerSelectionResult
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargersState
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The favourites screen's jobs as FavouritesFragment runs them (its list load, ChargerListLoader,
 * and the lookup of a picked charger), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobsTest {

    private fun model(): ChargerChooserViewModel {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("evio_api_token", "seed-token-u1").commit()
        return AppComponent.get(app).viewModelFactory.create(ChargerChooserViewModel::class.java)
    }

    @Test
    fun favouritesLoadFromTheBackend() {
        BackendStandIn().use {
            val model = model()
            val states = runBlocking {
                ChargerListLoader(model).invoke()
                model.chargerSelectionFlow.take(2).toList()
            }
            assertEquals(ChargersState.ChargersStateEmpty, states[0])
            val chargers = (states[1] as ChargersState.ChargersStateSuccess).chargers!!
            assertEquals(listOf("Lisboa Marquês", "Porto Aliados"), chargers.map { it.name })
        }
    }

    @Test
    fun aPickedChargerIsLookedUpAndAnUnknownOneIsAnError() {
        BackendStandIn().use {
            val model = model()
            model.findCharger("c1", "004")
            model.findCharger("c9", "004")
            val results = mutableListOf<ChargerSelectionResult>()
            val end = System.currentTimeMillis() + 10_000
            while (results.size < 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                runBlocking { withTimeoutOrNull(50) { results.add(model.chargerEventFlow.take(1).toList()[0]) } }
            }
            val picked = results.filterIsInstance<ChargerSelectionResult.ChargerSelected>()
            assertEquals(listOf("c1"), picked.map { it.charger.id })
            assertTrue(picked[0].charger.plugs!!.isNotEmpty())
            assertEquals(1, results.filterIsInstance<ChargerSelectionResult.ChargerSelectionError>().size)
        }
    }
}
