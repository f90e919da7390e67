package com.tallerio.evs

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.EvsFleetFragment
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fleets from the right menu's car icon: the New tile makes a fleet with its first EV, and
 * the fleet's options rename it in the fleet form (EditFleetFragment), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FleetFormTest {

    private fun fleetNames(backend: BackendStandIn): List<String> {
        // trimEnd('/') lets the path join whether or not backend.url ends in a slash. The request
        // is a plain GET carrying the seed user's bearer token.
        val c = URL(backend.url.trimEnd('/') + "/api/private/fleets").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer seed-token-u1")
        val fleets = JSONArray(c.inputStream.bufferedReader().readText())
        // Names come back in the order of the response array, which is the order the assertions
        // compare. getString throws if a fleet has no "name".
        return (0 until fleets.length()).map { fleets.getJSONObject(it).getString("name") }
    }

    /** The more button of the fleet card titled so, then the options' rename, the name and save. */
    private fun Device.rename(title: String, name: String) {
        // The cast fails unless the top activity is EvsActivity, and single() fails unless exactly
        // one EvsFleetFragment is attached.
        val pager = (top as EvsActivity).supportFragmentManager.fragments.filterIsInstance<EvsFleetFragment>()
            .single().binding.viewItemPager
        // Only cards the pager has already created as children can be found. single() throws when
        // no card, or more than one card, carries the title.
        val card = (0 until pager.childCount).map { pager.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleTv)!!.text == title }
        card.findViewById<View>(R.id.moreIv)!!.performClick()
        // The options sheet must be on screen before optionView can be tapped, and the form must
        // be open before nameEt can be typed into.
        settle { screen().contains("optionView") }
        tap("optionView")
        settle { screen().contains("saveBt") }
        type("nameEt", name)
        tap("saveBt")
    }

    @Test
    fun aNewFleetIsRenamedFromItsOptionsAndAnEmptyNameShowsTheMessage() {
        BackendStandIn().use { backend ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle { device.screen().contains("carIv") }
            device.tap("carIv")
            device.settle { device.screen().contains("CC-22-DD") }
            device.tap("\"New\"")
            device.settle { device.screen().contains("licensePlateInput") }
            device.type("licensePlateInput", "GG-44-HH")
            device.tap("button")
            device.settle { device.screen().contains("titleTv MyTextView \"My cars\"") }
            // The new fleet takes the default name "My cars" and sits after the seeded "Family
            // cars".
            assertEquals(listOf("Family cars", "My cars"), fleetNames(backend))

            device.rename("My cars", "Trips")
            // A vanished saveBt shows the form closed after saving. The second rename then has to
            // find the card by its new title, which proves the pager refreshed.
            device.settle { device.screen().contains("titleTv MyTextView \"Trips\"") && !device.screen().contains("saveBt") }
            device.rename("Trips", "Road trips")
            device.settle { device.screen().contains("titleTv MyTextView \"Road trips\"") && !device.screen().contains("saveBt") }
            assertEquals(listOf("Family cars", "Road trips"), fleetNames(backend))

            // This name must be refused: the toast is recorded in device.events, the form stays
            // open, and the backend keeps the previous names.
            device.rename("Road trips", "\"\"")
            device.settle { device.events.contains("toast Please give the fleet a name.") }
            assertTrue(device.screen().contains("saveBt"))
            assertEquals(listOf("Family cars", "Road trips"), fleetNames(backend))
        }
    }

    @Test
    fun theFleetFormsPhotoWithoutTheCameraSendsTheUserToTheAppsSettings() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle { device.screen().contains("carIv") }
            device.tap("carIv")
            device.settle { device.screen().contains("CC-22-DD") }
            device.tap("moreIv")
            device.settle { device.screen().contains("optionView") }
            device.tap("optionView")
            device.settle { device.screen().contains("saveBt") }
            // Without the camera permission, the photo opens a prompt whose right button leads to
            // the app's details page in the system settings.
            device.tap("photoIv")
            device.settle { device.screen().contains("rightButtonTv") }
            device.tap("rightButtonTv")
            // settle only waits for some settings intent. The assertion then checks the exact
            // package, and it passes device.events as the message so a failure shows what was
            // sent.
            device.settle { device.events.any { it.startsWith("intent android.settings.APPLICATION_DETAILS_SETTINGS") } }
            assertTrue(device.events.toString(),
                "intent android.settings.APPLICATION_DETAILS_SETTINGS package:com.tallerio.gocharge" in device.events)
        }
    }
}
