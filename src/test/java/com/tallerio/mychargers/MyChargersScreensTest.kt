package com.tallerio.mychargers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The "my chargers" screens as the seed user reaches them from the map's right menu, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyChargersScreensTest {

    private fun openMyChargers(block: (Device) -> Unit) = BackendStandIn().use {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        val device = Device()
        device.start()
        device.settle { device.top is MapActivity }
        device.tap("rightMenuIv")
        device.settle()
        assertTrue(device.tap("chargerIv"))
        device.settle { device.top is ChargersActivity && device.screen().contains("Garagem") }
        block(device)
    }

    /** The dialog's button that the app's two-button message shows on the right. */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rightButtonTv)!!.performClick()
    }

    @Test
    fun rightMenuOpensTheUsersPlacesWithTheirChargers() = openMyChargers { device ->
        val screen = device.screen()
        listOf("\"Casa\"", "\"Escritório\"", "\"2 charging points\"", "\"Garagem\"", "\"Online\"")
            .forEach { assertTrue(it, screen.contains(it)) }
        // The first place's two chargers are in its list (the second below the screen's fold).
        assertEquals(2, device.top!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun aNewPlaceIsCreatedAndAPlaceRenamed() = openMyChargers { device ->
        device.tap("addBt")
        device.settle()
        confirm()
        device.settle { device.screen().contains("\"New charging place\"") }
        // An empty name is refused with the app's message, and the form stays.
        device.tap("addBt")
        device.settle { ShadowToast.getLatestToast() != null }
        assertEquals("The charging place needs a name",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.obsatro.online.sdk.common.R.id.text)!!.text.toString())
        assertTrue(device.type("nameEt", "Praia"))
        device.tap("addBt")
        device.settle { device.screen().contains("\"Praia\"") }
        assertTrue(device.screen().contains("\"Praia\""))
        assertFalse(device.screen().contains("\"New charging place\""))
        // The first card's more icon opens its options; editing opens it in the form, which saves the new name.
        device.tap("moreIv")
        device.settle()
        device.tap("editPlaceTv")
        device.settle { device.screen().contains("\"Edit charging place\"") }
        assertTrue(device.type("nameEt", "Casa de campo"))
        device.tap("addBt")
        device.settle { device.screen().contains("\"Casa de campo\"") }
        val screen = device.screen()
        assertTrue(screen.contains("\"Casa de campo\"") && screen.contains("\"Escritório\"") && screen.contains("\"Praia\""))
        assertFalse(screen.contains("\"Casa\""))
    }

    @Test
    fun aChargerIsAddedToAPlace() = openMyChargers { device ->
        device.tap("moreIv")
        device.settle()
        device.tap("addChargerTv")
        device.settle { device.screen().contains("\"New charger\"") }
        // The photo strip of a new charger holds just its add item (PhotoListAdapter's last slot).
        assertEquals(1, device.top!!.findViewById<RecyclerView>(R.id.recyclerViewImagesRv)!!.adapter!!.itemCount)
        // A charger without a name is refused with the app's message, and the form stays.
        device.tap("saveBt")
        device.settle { ShadowToast.getLatestToast() != null }
        assertEquals("The charger needs a name",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.obsatro.online.sdk.common.R.id.text)!!.text.toString())
        assertTrue(device.type("groupNameEt", "Garagem 2"))
        device.tap("saveBt")
        device.settle { device.screen().contains("\"3 charging points\"") }
        assertEquals(3, device.top!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        assertTrue(device.screen().contains("\"Casa\""))
    }

    @Test
    fun aPlugsSettingsAreSavedAtTheService() = openMyChargers { device ->
        // The first charger's plug opens its screen; its settings take another connector and a new power.
        device.tap("plugIv")
        device.settle { device.screen().contains("powerTv MyTextView \"7.4\"") }
        assertTrue(device.screen().contains("connectorTypeTv MyTextView \"Type 2\""))
        device.tap("editConnectorIv")
        device.settle { device.screen().contains("saveBt") }
        assertTrue(device.tap("\"CCS 2\""))
        assertTrue(device.type("powerEt", "11"))
        device.tap("saveBt")
        device.settle { !device.screen().contains("saveBt") }
        device.back()
        device.settle { !device.screen().contains("editConnectorIv") }
        // The list is loaded again from the service: the plug now has the new power.
        device.tap("plugIv")
        device.settle { device.screen().contains("powerTv MyTextView \"11.0\"") }
        assertTrue(device.screen().contains("powerTv MyTextView \"11.0\""))
        assertTrue(device.screen().contains("connectorTypeTv MyTextView \"CCS 2\""))
    }

    @Test
    fun aChargersOptionsShowItsAvailability() = openMyChargers { device ->
        // The options icon of the place's first charger, Garagem (#1 and #2 are the places').
        assertTrue(device.tap("moreIv#3"))
        device.settle { device.screen().contains("option3Tv") }
        assertTrue(device.screen().contains("\"Garagem\""))
        device.tap("option3Tv")
        device.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Always available", ShadowDialog.getLatestDialog()
            .findViewById<TextView>(R.id.availabilityTypeTv)!!.text.toString())
    }

    @Test
    fun sharedTabListsWhatOthersShareWithTheUser() = openMyChargers { device ->
        device.tap("otherChargersTab")
        device.settle { device.screen().contains("\"Cais\"") }
        val screen = device.screen()
        assertTrue(screen.contains("\"Armazém\"") && screen.contains("\"Cais\""))
        assertFalse(screen.contains("\"Garagem\""))
        // A shared charger's row opens its details page (ClickHandler's kind 1).
        assertTrue(device.tap("\"Cais\""))
        device.settle { device.screen().contains("> ChargerPointDetailsFragment") }
        assertTrue(device.screen().lines().first().endsWith("OtherChargerFragment > ChargerPointDetailsFragment"))
    }
}
