/*
 * Opens ChargerPointDetailsFragment from a marker tap through the details panel's contentDetails.
 * It then checks the operator and availability dialogs, a camera photo upload and the price
 * estimates against BackendStandIn. start signs in, waits for the map, centres it on Lisbon and
 * waits for the four markers. openFullPage then waits until no full page is open, taps the marker,
 * waits for the panel's name and opens the page. imagesOfC1 asks the API for c1's images, so the
 * photo test checks what the backend stored.
 */
package com.tallerio.map

import android.Manifest
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.obsatro.online.sdk.common.internal.ChargerPointDetailsFragment
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.AppComponent
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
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
 * A charger's full details page (ChargerPointDetailsFragment), opened from the details panel, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChargerFullPageTest {

    /**
     * A signed-in user's map in Lisbon, with the full page of the charger whose marker is tapped.
     */
    private fun openFullPage(device: Device, id: String): ChargerPointDetailsFragment {
        // Waiting for no full page first lets openFullPage run again after back presses without
        // returning the page that is closing.
        device.settle { (device.top as? MapActivity)?.let { fullPage(it) == null } == true }
        device.tapMarker(id)
        // A non-empty charger name means the panel has loaded before contentDetails is tapped.
        device.settle { device.top!!.findViewById<MyTextView>(R.id.idConnectionStationTv)?.text?.isNotEmpty() == true }
        device.tap("contentDetails")
        device.settle { fullPage(device.top as MapActivity)?.view != null }
        // singleOrNull gives null if no page, or more than one page, is attached, and !! then
        // throws.
        return fullPage(device.top as MapActivity)!!
    }

    private fun fullPage(activity: MapActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ChargerPointDetailsFragment>().singleOrNull()

    private fun start(): Device {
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
        return device
    }

    private fun imagesOfC1() = runBlocking {
        // orEmpty treats a missing image list as no images.
        AppComponent.get(RuntimeEnvironment.getApplication()).apiClient.service.getChargerDetails("c1", "004").body()!!.images.orEmpty()
    }

    @Test
    fun theFullPageShowsTheOperatorOpensItsDialogsAndSendsAPhoto() {
        BackendStandIn().use {
            val device = start()
            val page = openFullPage(device, "c1")
            assertEquals("Carga Lisboa", page.binding.operatorTv.text.toString())

            device.tap("infoOperatorIv")
            device.settle()
            val activity = device.top as MapActivity
            val operator = activity.supportFragmentManager.findFragmentByTag("OperatorInfoDialog")!!
            assertEquals("ops@carga-lisboa.example", operator.requireView().findViewById<MyTextView>(R.id.emailTv)!!.text.toString())
            // Each dialog is closed with back before the next icon is tapped.
            device.back()
            device.tap("infoAvailabilityIv")
            device.settle()
            assertTrue(activity.supportFragmentManager.findFragmentByTag("AvailabilityDialog") != null)
            device.back()

            // The user let the app use the camera (in the system's settings); the device's camera
            // answers with its picture.
            device.grant(Manifest.permission.CAMERA)
            device.tap("addNewPhotoIv")
            // Waits until the upload has reached the backend and c1 has exactly one image.
            device.settle { imagesOfC1().size == 1 }
            val image = imagesOfC1().single()
            // The stored image URL must serve a non-empty body.
            assertTrue(image, java.net.URL(image).readBytes().isNotEmpty())

            // Opened again, the page shows the photo the stand-in keeps.
            device.back()
            // One back leaves the full page and one leaves the panel. openFullPage then waits for
            // the page to be gone before reopening it.
            device.back()
            val again = openFullPage(device, "c1")
            val photos = again.binding.photoViewMpv.findViewById<ViewPager>(R.id.imagesVp)!!
            // The photo pager gets its adapter only after the page loads, hence the wait.
            device.settle { photos.adapter?.count == 1 }
            assertEquals(1, photos.adapter?.count)
        }
    }

    @Test
    fun theEstimatesInfoShowsThePlugsTariffPricedByTheStandIn() {
        BackendStandIn().use {
            val device = start()
            openFullPage(device, "c1")
            // Half of the Leaf's 48 minutes at the 50 kW plug: 24 minutes, 20 kWh.
            device.slide("seekbarPriceRangeSb", 50f)
            // Worked: 50 % of 48 minutes is 24 minutes, and 24/60 h × 50 kW = 20 kWh.
            device.settle()
            device.tap("infoEstimateCoatIv")
            val activity = device.top as MapActivity
            fun shown(id: Int) = activity.supportFragmentManager.findFragmentByTag("TariffMobieFragment")
                ?.view?.findViewById<MyTextView>(id)?.text?.toString()
            // The total shows "-" until the priced answer arrives.
            device.settle { shown(R.id.totalValue).let { it != null && it != "-" } }
            // Worked total: 0.50 + 20 × 0.35 + 24 × 0.05 = 0.50 + 7.00 + 1.20 = 8.70, and 8.70 ×
            // 1.23 = 10.701, shown as "10.7".
            assertEquals("20.00 kWh", shown(R.id.powerTv))
            // The seed's tariff: 0.50 to start, 20 kWh at 0.35, 24 minutes at 0.05, and 23 % VAT.
            assertEquals("10.7", shown(R.id.totalValue))
        }
    }

    @Test
    fun theEstimateFollowsTheSlider() {
        BackendStandIn().use {
            val device = start()
            openFullPage(device, "c1")
            // A lambda, so each call reads the text shown at that moment.
            val price = { device.top!!.findViewById<MyTextView>(R.id.priceTv)!!.text.toString() }
            device.slide("seekbarPriceRangeSb", 20f)
            device.settle()
            val shorter = price()
            // At 80 % the charge takes longer than at 20 %. The time and energy terms change, so
            // the two prices must differ, and the shorter one must not be zero.
            device.slide("seekbarPriceRangeSb", 80f)
            device.settle()
            // The plug's service cost: a start fee, a price a kWh and a price a minute.
            assertTrue(shorter, shorter != "0€" && shorter != price())
        }
    }
}
