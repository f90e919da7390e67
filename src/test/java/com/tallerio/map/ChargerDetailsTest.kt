package com.tallerio.map

import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.obsatro.online.sdk.common.internal.ChargerDetailsFragment
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.MapView
import com.tallerio.AppComponent
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.more.MarkMapData
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The charger details panel that a marker tap on the map opens (ChargerDetailsFragment), on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChargerDetailsTest {

    /**
     * Null until the panel is inflated, which lets settle use it as a "not shown yet" condition.
     */
    private fun shownName(activity: MapActivity) =
        activity.findViewById<MyTextView>(R.id.idConnectionStationTv)?.text?.toString()

    /**
     * The panel counts as shown once the name view reads c1's seeded name.
     */
    private fun openDetailsOfC1() = openMarker("c1") { shownName(it) == "Lisboa Marquês" }

    private fun favouriteIds(): List<String?> = runBlocking {
        // runBlocking calls the suspending getFavourites from the test thread. body()!! throws on
        // an unsuccessful response.
        AppComponent.get(RuntimeEnvironment.getApplication()).apiClient.service.getFavourites().body()!!.map { it.id }
    }

    /**
     * A signed-in user moves the map to Lisbon and taps a marker; returns once shown() holds.
     */
    private fun openMarker(id: String, shown: (MapActivity) -> Boolean): Triple<Device, MapActivity, MapFragment> {
        // commit writes synchronously, so the token is stored before start() reads the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        val device = Device()
        device.start()
        device.settle { device.top is MapActivity }
        val activity = device.top as MapActivity
        // MapFragment is a child of the nav host fragment, not of the activity. single() requires
        // exactly one.
        val map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // tomtomMap stays null until the map is ready, and the !! on the next line would throw
        // before then.
        device.settle { map.mapViewModel.tomtomMap != null }
        val tomtomMap = map.mapViewModel.tomtomMap!!
        tomtomMap.centerOn(CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
        // At this centre and zoom four markers appear. c5 is a single marker for a place with two
        // chargers.
        device.settle { tomtomMap.markers.size == 4 }
        // The device's position, as its location client would hand it to the map.
        map.mapViewModel.updateLocation(com.tallerio.api.model.LatLng(38.7369, -9.1427))

        // The finger lands on marker c1.
        val marker = tomtomMap.markers.first { (it.tag as MarkMapData).id == id }
        // The marker's geographic position is converted to screen pixels so the touch lands on it.
        val at = tomtomMap.pixelForLatLng(marker.position)
        val mapView = activity.findViewById<MapView>(R.id.mapView)!!
        val now = SystemClock.uptimeMillis()
        // The up event, 50 ms after the down at the same pixel, completes a tap on that spot.
        mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        mapView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        device.settle { shown(activity) }
        // All three are returned so each test can destructure just what it needs.
        return Triple(device, activity, map)
    }

    @Test
    fun markerTapShowsTheChargersDetailsAndTheHeartTogglesTheFavourite() {
        BackendStandIn().use {
            val (device, activity, _) = openDetailsOfC1()
            val name = { activity.findViewById<MyTextView>(R.id.idConnectionStationTv)?.text?.toString() }
            assertTrue(activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment") is ChargerDetailsFragment)
            assertEquals("Lisboa Marquês", name())
            val plugs = activity.findViewById<HorizontalSelectItems>(R.id.horizontalSelectItems)!!.getItems()
            assertEquals(listOf("CCS 2", "Type 2"), plugs.map { (it.`object` as com.tallerio.api.model.Plug).connectorType })

            // c1 is one of the seed user's favourites: the heart removes it, a second tap adds it back.
            assertTrue("c1" in favouriteIds())
            activity.findViewById<android.view.View>(R.id.heartIv)!!.performClick()
            // settle polls the API until the removal has reached the backend. The assertion then
            // confirms it.
            device.settle { "c1" !in favouriteIds() }
            assertTrue("c1" !in favouriteIds())
            activity.findViewById<android.view.View>(R.id.heartIv)!!.performClick()
            device.settle { "c1" in favouriteIds() }
            assertTrue("c1" in favouriteIds())

            // Directions from the device's position: time and distance from the stand-in.
            val time = activity.findViewById<MyTextView>(R.id.timeToGoConnectionStationTv)!!
            // The text holds no "km" until the directions answer arrives.
            device.settle { time.text.contains("km") }
            // The whole text must be minutes, a line break, then kilometres with one decimal, for
            // example "7 min\n1.3 km".
            assertTrue(time.text.toString(), Regex("\\d+ min\n\\d+\\.\\d km").matches(time.text))
        }
    }

    @Test
    fun notifyMeOnAnOccupiedPlugIsRecorded() {
        BackendStandIn().use { backend ->
            val (device, activity, _) = openDetailsOfC1()
            val plugs = activity.findViewById<HorizontalSelectItems>(R.id.horizontalSelectItems)!!
            // Plug 2 (Type 2) is occupied (status 20): the button offers notify me.
            val rows = plugs.findViewById<RecyclerView>(R.id.recyclerView)!!
            // The row list is measured and laid out by hand so its item views exist as children.
            // Without this, getChildAt(1) would be null.
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 300)
            rows.getChildAt(1).performClick()
            // settle with no condition just lets pending work run, so the selection reaches the
            // button.
            device.settle()
            val button = activity.findViewById<MyButton>(R.id.chargeBt)!!
            // The button is checked by its translation key, not by its shown text.
            assertEquals("chargerDetails_notifyMe", button.translateKey)
            button.performClick()
            val recorded = { java.net.URL(backend.url + "standin/notifyMe").readText() }
            device.settle { recorded().contains("PT-LIS-001") }
            // matches needs the whole body to fit, and . does not cross line breaks. The record
            // must therefore be on one line, with hwId before plugId.
            assertTrue(recorded(), Regex(""".*"hwId": "PT-LIS-001".*"plugId": "2".*""").matches(recorded()))
        }
    }

    @Test
    fun aPlaceWithTwoChargersListsThemAndARowOpensItsDetails() {
        BackendStandIn().use {
            // c5 opens the list of the place's chargers instead of one charger's details.
            val (device, activity, _) = openMarker("c5") {
                it.supportFragmentManager.findFragmentByTag("MultiplesChargersOnMapFragment")?.view != null
            }
            val fragment = activity.supportFragmentManager.findFragmentByTag("MultiplesChargersOnMapFragment")!!
            val rows = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            rows.measure(0, 0)
            // 1920 pixels of height give both rows room to exist as children.
            rows.layout(0, 0, 1080, 1920)
            val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.nameTv)!!.text.toString() }
            assertEquals(listOf("Lisboa Oriente A", "Lisboa Oriente B"), names)
            rows.getChildAt(1).performClick()
            device.settle { shownName(activity) == "Lisboa Oriente B" }
            assertEquals("Lisboa Oriente B", shownName(activity))
            // Choosing a row removes the list fragment and shows the chosen charger's details.
            assertEquals(null, activity.supportFragmentManager.findFragmentByTag("MultiplesChargersOnMapFragment"))
        }
    }

    @Test
    fun theNavigationIconHandsTheChargersPositionToTheNavigationApp() {
        BackendStandIn().use {
            val (device, _, _) = openDetailsOfC1()
            assertTrue(device.tap("navigationIv"))
            device.settle()
            // The intent must carry c1's coordinates. startsWith allows anything after them in the
            // event text.
            assertTrue(device.events.toString(), device.events.any { it.startsWith("intent android.intent.action.VIEW google.navigation:q=38.7253,-9.15") })
        }
    }

    @Test
    fun theEstimatesInfoOpensTheTariffDetailsAndLeavesTheFavourite() {
        BackendStandIn().use {
            val (device, activity, _) = openDetailsOfC1()
            assertTrue(device.tap("infoEstimateCoatLl"))
            val details = { activity.supportFragmentManager.findFragmentByTag("TariffMobieFragment") }
            val prices = {
                details()?.view?.findViewById<android.view.ViewGroup>(R.id.itemPriceComponentsLl)?.let { rows ->
                    (0 until rows.childCount).map { rows.getChildAt(it).findViewById<MyTextView>(R.id.unitTv)!!.text.toString() }
                }.orEmpty()
            }
            device.settle { prices().isNotEmpty() }
            // The prices are read from each price row's unitTv, in row order.
            assertTrue(details() is com.obsatro.online.sdk.common.internal.MobieTariffDetailsFragment)
            // The seed's tariff of plug 1: 0.50 a session, 0.35 a kWh, 0.05 a minute.
            assertEquals(listOf("0.5", "0.35", "0.05"), prices())
            // Opening the tariff details leaves c1's favourite state unchanged.
            assertTrue("c1" in favouriteIds())
        }
    }

    @Test
    fun theSimulatorOpensTheComparatorWithThePlugPriced() {
        BackendStandIn().use {
            val (device, activity, _) = openDetailsOfC1()
            val panel = activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment") as ChargerDetailsFragment
            // The simulator is tapped only once the panel has a plug, so the comparator has a plug
            // to price.
            device.settle { panel.plug != null }
            assertTrue(device.tap("simulatorLl"))
            val comparator = { activity.supportFragmentManager.fragments.filterIsInstance<com.obsatro.online.sdk.common.internal.ComparatorFragment>().singleOrNull() }
            val rows = { (comparator()?.view?.findViewById<RecyclerView>(R.id.recyclerViewResultPricesRv)?.adapter as? com.obsatro.online.sdk.common.internal.ChargerPriceAdapter)?.items.orEmpty() }
            device.settle { rows().isNotEmpty() }
            assertEquals(listOf("Lisboa Marquês" to "1"), rows().map { it.charger.name to it.plug.plugId })
            // The single row is c1's plug 1, priced above zero.
            assertTrue(rows().single().inclAmount!! > 0.0)

            // The priced row opens the charger's full page.
            val list = comparator()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewResultPricesRv)!!
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // The comparator's list was laid out above so that row 0 exists to click.
            list.getChildAt(0).performClick()
            val fullPage = { activity.supportFragmentManager.fragments.filterIsInstance<com.obsatro.online.sdk.common.internal.ChargerPointDetailsFragment>().singleOrNull() }
            device.settle { fullPage()?.view != null }
            assertEquals("Lisboa Marquês", fullPage()!!.charger?.name)
        }
    }
}
