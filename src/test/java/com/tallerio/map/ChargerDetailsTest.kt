package com.tallerio.map

import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.ChargerDetailsFragment
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.MapView
import com.tallerio.AppComponent
import com.tallerio.components.HorizontalSelectItems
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

    private fun favouriteIds(): List<String?> = runBlocking {
        AppComponent.get(RuntimeEnvironment.getApplication()).apiClient.service.getFavourites().body()!!.map { it.id }
    }

    @Test
    fun markerTapShowsTheChargersDetailsAndTheHeartTogglesTheFavourite() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            val activity = device.top as MapActivity
            val map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
            device.settle { map.mapViewModel.tomtomMap != null }
            val tomtomMap = map.mapViewModel.tomtomMap!!
            tomtomMap.centerOn(CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
            device.settle { tomtomMap.markers.size == 2 }

            // The finger lands on marker c1.
            val marker = tomtomMap.markers.first { (it.tag as MarkMapData).id == "c1" }
            val at = tomtomMap.pixelForLatLng(marker.position)
            val mapView = activity.findViewById<MapView>(R.id.mapView)!!
            val now = SystemClock.uptimeMillis()
            mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            mapView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
            val name = { activity.findViewById<MyTextView>(R.id.idConnectionStationTv)?.text?.toString() }
            device.settle { name() == "Lisboa Marquês" }
            assertTrue(activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment") is ChargerDetailsFragment)
            assertEquals("Lisboa Marquês", name())
            val plugs = activity.findViewById<HorizontalSelectItems>(R.id.horizontalSelectItems)!!.getItems()
            assertEquals(listOf("CCS 2", "Type 2"), plugs.map { (it.`object` as com.tallerio.api.model.Plug).connectorType })

            // c1 is one of the seed user's favourites: the heart removes it, a second tap adds it back.
            assertTrue("c1" in favouriteIds())
            activity.findViewById<android.view.View>(R.id.heartIv)!!.performClick()
            device.settle { "c1" !in favouriteIds() }
            assertTrue("c1" !in favouriteIds())
            activity.findViewById<android.view.View>(R.id.heartIv)!!.performClick()
            device.settle { "c1" in favouriteIds() }
            assertTrue("c1" in favouriteIds())

            // Directions from the user's last position: time and distance from the stand-in.
            val time = activity.findViewById<MyTextView>(R.id.timeToGoConnectionStationTv)!!
            map.mapViewModel.updateLocation(com.tallerio.api.model.LatLng(38.7369, -9.1427))
            (activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment") as ChargerDetailsFragment).requestCharger()
            device.settle { time.text.contains("km") }
            assertTrue(time.text.toString(), Regex("\\d+ min\n\\d+\\.\\d km").matches(time.text))
        }
    }
}
