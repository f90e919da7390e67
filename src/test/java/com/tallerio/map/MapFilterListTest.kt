/*
 * Drives the map's filter and its list view, opened from the map's icons, while BackendStandIn
 * serves the chargers. openLisbon signs the seed user in, waits for the map, centres it on Lisbon
 * at zoom 14 and returns once the four markers are drawn. markerIds reads the charger ids behind
 * the drawn markers, and laidOut gives a view a manual layout so its item views exist as children
 * to click. The list tests rely on five chargers appearing as list entries where the map shows
 * four markers, because c5 holds two chargers.
 */
package com.tallerio.map

import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obsatro.online.sdk.common.internal.ChargerPagerAdapter
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.AppComponent
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.more.MarkMapData
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The map's filter (ChargerFilterFragment) and list (MapListFragment), opened from the map's icons,
 * on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MapFilterListTest {

    /**
     * A signed-in user's map, moved to Lisbon with its chargers loaded.
     */
    private fun openLisbon(): Pair<Device, MapFragment> {
        // commit writes synchronously, so the token is stored before start() reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        val device = Device()
        device.start()
        device.settle { device.top is MapActivity }
        val map = (device.top as MapActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        device.settle { map.mapViewModel.tomtomMap != null }
        map.mapViewModel.tomtomMap!!.centerOn(CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
        device.settle { map.mapViewModel.tomtomMap!!.markers.size == 4 }
        return device to map
    }

    private fun markerIds(map: MapFragment) =
        map.mapViewModel.tomtomMap!!.markers.mapNotNull { (it.tag as MarkMapData).id }.sorted()

    /**
     * The 4000-pixel width gives horizontal lists, such as the chips and the pager, room to create
     * more items as children than a phone width would.
     */
    private fun laidOut(rows: View) = rows.apply {
        measure(0, 0)
        layout(0, 0, 4000, 1920)
    }

    @Test
    fun keepingOnlyType2LeavesTheChargersWithAType2Plug() {
        BackendStandIn().use {
            val (device, map) = openLisbon()
            assertEquals(listOf("c1", "c2", "c4", "c5"), markerIds(map))
            device.tap("filterIv")
            device.settle()
            device.tap("headerConnectorTypeLl")
            val chips = device.top!!.findViewById<HorizontalSelectItems>(R.id.horizontalItemsConnectorType)!!
            val rows = laidOut(chips.findViewById<RecyclerView>(R.id.recyclerView)!!) as RecyclerView
            // The chip's index among the items is used as its child index, which assumes every
            // chip was laid out in order. If the name were missing, indexOfFirst would give -1,
            // getChildAt would return null, and the click would throw.
            rows.getChildAt(chips.getItems().indexOfFirst { it.name == "connector_type2" }).performClick()
            device.tap("nextBt")
            // Rossio (c4) has only a CCS plug; Marquês (c1) keeps its Type 2 plug though it is in use.
            device.settle { markerIds(map) == listOf("c1", "c2", "c5") }
            assertEquals(listOf("c1", "c2", "c5"), markerIds(map))
            // A missing nextBt shows the filter screen has closed.
            assertEquals(null, device.top!!.findViewById<View>(R.id.nextBt))
        }
    }

    @Test
    fun thePriceTabPutsTheCheapestPlugsChargerFirst() {
        BackendStandIn().use {
            val (device, _) = openLisbon()
            val activity = device.top!!
            device.tap("mapListIv")
            // The list is ready once its pager holds all five chargers.
            device.settle { activity.findViewById<ViewPager>(R.id.viewItemPager)?.adapter?.count == 5 }
            device.tap("priceTv")
            device.settle()
            val pager = activity.findViewById<ViewPager>(R.id.viewItemPager)!!
            // Saldanha's plug costs 0.20, Marquês's cheapest 0.25; the chargers with no price come last.
            val names = (pager.adapter as ChargerPagerAdapter).chargers.map { it.name }
            // Only the first two are compared, because the order among chargers with no price is
            // not asserted.
            assertEquals(listOf("Lisboa Saldanha", "Lisboa Marquês"), names.take(2))
        }
    }

    @Test
    fun theListShowsTheAreasChargersNearestFirstARowOpensItsDetailsAndTheHeartTogglesAFavourite() {
        BackendStandIn().use {
            val (device, _) = openLisbon()
            val activity = device.top!!
            device.tap("mapListIv")
            device.settle { activity.findViewById<ViewPager>(R.id.viewItemPager)?.adapter?.count == 5 }
            device.tap("distanceTv")
            device.settle()
            val pager = activity.findViewById<ViewPager>(R.id.viewItemPager)!!
            val names = (pager.adapter as ChargerPagerAdapter).chargers.map { it.name }
            // The distance tab orders all five chargers nearest first from the map's position.
            assertEquals(listOf("Lisboa Saldanha", "Lisboa Marquês", "Lisboa Rossio", "Lisboa Oriente A", "Lisboa Oriente B"), names)
            // A tap on the loading animation loads the list again, sorted by the same tab.
            val shown = pager.adapter
            device.tap("loadingLv")
            // The reload replaces the pager's adapter, which the identity check (!==) detects.
            device.settle { pager.adapter !== shown }
            assertNotSame(shown, pager.adapter)
            assertEquals(names, (pager.adapter as ChargerPagerAdapter).chargers.map { it.name })

            // c1 is one of the seed user's favourites: its card's heart removes it.
            val favourites = {
                runBlocking { AppComponent.get(activity).apiClient.service.getFavourites().body()!!.map { it.id } }
            }
            // The pager is laid out so its cards exist as children and the Marquês card can be
            // found.
            laidOut(pager)
            val card = (0 until pager.childCount).map { pager.getChildAt(it) }
                .single { it.findViewById<MyTextView>(R.id.nameTv)!!.text == "Lisboa Marquês" }
            assertTrue("c1" in favourites())
            card.findViewById<View>(R.id.heartIv)!!.performClick()
            device.settle { "c1" !in favourites() }
            assertTrue("c1" !in favourites())

            // Clicking the card itself, not its heart, opens the details panel on the map.
            card.performClick()
            device.settle { activity.findViewById<MyTextView>(R.id.idConnectionStationTv)?.text == "Lisboa Marquês" }
            assertEquals("Lisboa Marquês", activity.findViewById<MyTextView>(R.id.idConnectionStationTv)!!.text.toString())
        }
    }

    @Test
    fun aHeartToggledAfterAnotherLeavesTheFirstAsItsOwnAnswerLeftIt() {
        BackendStandIn().use {
            val (device, map) = openLisbon()
            val activity = device.top!!
            device.tap("mapListIv")
            device.settle { activity.findViewById<ViewPager>(R.id.viewItemPager)?.adapter?.count == 5 }
            val pager = activity.findViewById<ViewPager>(R.id.viewItemPager)!!
            laidOut(pager)
            val heart = { name: String ->
                (0 until pager.childCount).map { pager.getChildAt(it) }
                    .single { it.findViewById<MyTextView>(R.id.nameTv)!!.text == name }.findViewById<View>(R.id.heartIv)!!
            }
            // The favourites are read from the map view model's state, not from the backend.
            val saved = { map.mapViewModel.getFavouritesState().map { it.baseId } }
            // Lisboa Marquês (c1) leaves the favourites, then Lisboa Saldanha (c2) joins them.
            heart("Lisboa Marquês").performClick()
            device.settle { "c1" !in saved() }
            // The second heart is clicked only after the first change shows in the state, so the
            // assertion checks that the later answer did not undo the earlier removal.
            heart("Lisboa Saldanha").performClick()
            device.settle { "c2" in saved() }
            // The state is passed as the message, so a failure shows which ids were kept.
            assertTrue(saved().toString(), "c2" in saved() && "c1" !in saved())
        }
    }
}
