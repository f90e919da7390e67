/*
 * Checks sessions on the user's own chargers. One test goes from the map to the My chargers tab of
 * the sessions screen, stops another user's session there, and then asks the backend directly that
 * none remain. The other test opens RealSessionsStatusActivity with an extra and checks which
 * pager page is current. Both sign in by writing u1's seeded token into the default shared
 * preferences before any activity starts.
 */
package com.tallerio.mychargers

import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.obsatro.online.sdk.common.internal.ChargerSessionsStatusFragment
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sessions on my chargers: the sessions screen's tab of the user's own chargers, on the
 * backend stand-in, whose seed has u2 charging at u1's charger Garagem.
 */
@RunWith(RobolectricTestRunner::class)
class ChargerSessionsTest {

    @Test
    fun anotherUsersSessionOnMyChargerIsShownAndStopped() {
        BackendStandIn().use { backend ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("sessionsIv")
            device.settle { device.top is RealSessionsStatusActivity }
            // The tab is found by its quoted label text, not by a view id.
            device.tap("\"My chargers\"")
            device.settle { device.screen().contains("nameTv MyTextView \"Garagem\"") }
            val screen = device.screen()
            assertTrue(screen.contains("titleTv MyTextView \"Casa\""))
            // 40 minutes at 7.4 kW: about 4.9 kWh.
            assertTrue(Regex("energyTv MyTextView \"4\\.9\\d kWh\"").containsMatchIn(screen))
            // Garagem's plug (the first shown stop), then the app's question, answered yes.
            assertTrue(device.tap("stopBt#1"))
            device.settle { device.screen().contains("rightButtonTv") }
            assertTrue(device.tap("rightButtonTv"))
            device.settle { device.screen().contains("No sessions on your chargers") }
            assertTrue(device.screen().contains("titleTv MyTextView \"No sessions on your chargers\""))
            // Asks the backend itself, with u1's bearer token. An empty JSON array from
            // activeSessionsMyChargers shows the stop reached the server and not only the screen.
            val c = URL(backend.url.trimEnd('/') + "/api/private/connectionstation/activeSessionsMyChargers")
                .openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer seed-token-u1")
            assertEquals("[]", c.inputStream.bufferedReader().readText().trim())
        }
    }

    @Test
    fun aPushAboutMyChargersOpensOnTheirSessions() {
        BackendStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("evio_api_token", "seed-token-u1").commit()
            // The extra var8 with value 1 is the one this test sends. The check indexes
            // activity.pages with the pager's currentItem and expects a
            // ChargerSessionsStatusFragment there.
            val intent = Intent(app, RealSessionsStatusActivity::class.java).putExtra("var8", 1)
            val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java, intent).setup().get()
            val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!
            assertTrue(activity.pages[pager.currentItem] is ChargerSessionsStatusFragment)
        }
    }
}
