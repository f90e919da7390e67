package com.obsatro.online.sdk.common.internal

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.AppComponent
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargerSelectionResult
import com.tallerio.api.model.Plug
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The favourites screen that the map opens (FavouritesFragment), on the backend stand-in: its list
 * of the user's favourite chargers (or the empty view), and the lookup of a picked charger.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    /**
     * commit writes synchronously, so the token is stored before the fragment is shown.
     */
    private fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
    }

    /**
     * Opens the screen over an activity as the map's favourites button adds it, and waits until
     * shown() holds.
     */
    private fun showFavourites(shown: (FavouritesFragment) -> Boolean): FavouritesFragment {
        val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FavouritesFragment(), "FavouritesFragment").addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FavouritesFragment") as FavouritesFragment
        // The loop idles the main looper every 20 ms so posted work runs while background loads
        // finish; after ten seconds it returns anyway and leaves the assertions to fail.
        val end = System.currentTimeMillis() + 10_000
        while (!shown(fragment) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return fragment
    }

    @Test
    fun favouritesScreenShowsTheSeedUsersFavouriteChargers() {
        BackendStandIn().use {
            signIn()
            // The screen counts as shown once the adapter holds at least one item.
            val fragment = showFavourites { (it.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            val list = fragment.binding.recyclerView
            // Without a measure and a layout pass the RecyclerView has no child views to read; a
            // 1080 by 1920 frame holds both expected rows.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val names = (0 until list.childCount).map {
                list.getChildAt(it).findViewById<TextView>(R.id.nameTv)!!.text.toString()
            }
            assertEquals(listOf("Lisboa Marquês", "Porto Aliados"), names)
            // The chargers loaded for the list are also recorded as the view model's last charger
            // search.
            assertEquals(false, fragment.viewModel.lastSearchFlow.value.lastChargerSearch.isNullOrEmpty())
            // The loaded favourites are kept on the device, as the map's hearts read them.
            assertEquals(2, fragment.viewModel.getFavourites().size)
        }
    }

    @Test
    fun withNoFavouritesTheEmptyViewShows() {
        BackendStandIn().use {
            signIn()
            val api = AppComponent.get(RuntimeEnvironment.getApplication()).apiClient.service
            runBlocking {
                // Removing these favourites through the API before the screen opens makes it load
                // an empty list.
                api.deleteFavourite(ChargerFavourite("c1", "PT-LIS-001", "004"))
                api.deleteFavourite(ChargerFavourite("c3", "PT-OPO-001", "004"))
            }
            // The wait condition is the empty view's drawable, since in this case no adapter is
            // ever set.
            val fragment = showFavourites { it.binding.emptyViewI.imageView.drawable != null }
            assertEquals(null, fragment.binding.recyclerView.adapter)
            assertEquals(View.VISIBLE, fragment.binding.emptyViewI.root.visibility)
            assertEquals(View.GONE, fragment.binding.progressBar.visibility)
        }
    }

    @Test
    fun aPickedChargerIsLookedUpAndAnUnknownOneIsAnError() {
        BackendStandIn().use {
            signIn()
            val model = AppComponent.get(RuntimeEnvironment.getApplication()).viewModelFactory
                .create(ChargerChooserViewModel::class.java)
            // Both lookups start before any result is collected; the c9 lookup must end in the one
            // error.
            model.findCharger("c1", "004")
            model.findCharger("c9", "004")
            val results = mutableListOf<ChargerSelectionResult>()
            val end = System.currentTimeMillis() + 10_000
            while (results.size < 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // Each pass takes one event from the flow but gives up after 50 ms, so a quiet
                // flow does not block the loop; the loop stops at four events or after ten
                // seconds.
                runBlocking { withTimeoutOrNull(50) { results.add(model.chargerEventFlow.take(1).toList()[0]) } }
            }
            // Only the selected and error results are counted; any other collected events are
            // ignored.
            val picked = results.filterIsInstance<ChargerSelectionResult.ChargerSelected>()
            assertEquals(listOf("c1"), picked.map { it.charger.id })
            assertTrue(picked[0].charger.plugs!!.isNotEmpty())
            assertEquals(1, results.filterIsInstance<ChargerSelectionResult.ChargerSelectionError>().size)
        }
    }

    @Test
    fun pickingAFavouriteOpensThePlugChooserWithItsPlugs() {
        BackendStandIn().use {
            signIn()
            val fragment = showFavourites { (it.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            val list = fragment.binding.recyclerView
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // The tap must lead to a dialog tagged PlugSelectorDialog; the loop waits for its
            // view, not just the fragment, because the items are read from that view.
            list.getChildAt(0).performClick()
            val manager = fragment.requireActivity().supportFragmentManager
            val end = System.currentTimeMillis() + 10_000
            while (manager.findFragmentByTag("PlugSelectorDialog")?.view == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val dialog = manager.findFragmentByTag("PlugSelectorDialog") as PlugChooserDialogFragment
            val items = dialog.requireView().findViewById<HorizontalSelectItems>(R.id.horizontalSelectItems)!!.getItems()
            // Each item carries its Plug as its object; the two plugs come in id order, named by
            // their connector keys.
            assertEquals(listOf("1", "2"), items.map { (it.`object` as Plug).plugId })
            assertEquals(listOf("connector_ccs2", "connector_type2"), items.map { it.name })
        }
    }
}
