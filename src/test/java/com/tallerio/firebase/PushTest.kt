/*
 * Delivers push payloads to the app through Device.push and checks the notification shade and the
 * sessions screen. startSession first creates a charging session on BackendStandIn with a PUT to
 * its connectionstation endpoint. It returns the session's _id, which every payload carries under
 * var1 so the app can match the message to that session. signedInOnTheMap stores the seed user's
 * token before start(), so the app opens signed in on MapActivity.
 */
package com.tallerio.firebase

import androidx.preference.PreferenceManager
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * Push messages about the user's charging sessions, delivered to the app's messaging service as
 * the device does.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private fun startSession(backend: BackendStandIn): String {
        // backend.url is joined here without a slash, so this relies on the URL ending in one.
        val c = URL(backend.url + "api/private/connectionstation").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.setRequestProperty("Authorization", "Bearer seed-token-u1")
        c.doOutput = true
        c.outputStream.use { it.write("""{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}""".toByteArray()) }
        // The id is cut from the raw body by a regex that expects one space after the colon. A
        // body spaced otherwise makes find return null, and !! throws.
        return Regex("\"_id\": \"([^\"]+)\"").find(c.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    private fun signedInOnTheMap(): Device {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        val device = Device()
        device.start()
        device.settle { device.top is MapActivity }
        return device
    }

    /**
     * Returns null while the view is absent, so settle conditions can wait on it. top!! throws if
     * no activity is showing.
     */
    private fun Device.text(id: Int) = top!!.findViewById<MyTextView>(id)?.text?.toString()

    @Test
    fun aSessionMessagesNotificationOpensTheSessionsStatus() = BackendStandIn().use { backend ->
        val session = startSession(backend)
        val device = signedInOnTheMap()
        assertTrue(device.push(mapOf("var2" to "CHARGING_SESSION_START", "var1" to session,
            "title" to "notificationsV2_chargingPoints", "body" to "Charging")))
        // The title key arrives translated: notificationsV2_chargingPoints is shown as "Charging
        // points".
        assertEquals("notification 1 \"Charging points\" \"Charging\"\n", device.notifications())
        assertTrue(device.tapNotification("1"))
        device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
        assertEquals("PT-LIS-001", device.text(R.id.chargerIdTv))
        // Opening the notification also clears it from the shade.
        assertEquals("no notifications\n", device.notifications())
    }

    @Test
    fun aDataMessageUpdatesTheShownSessionAndAStopOneRemovesIt() = BackendStandIn().use { backend ->
        val session = startSession(backend)
        val device = signedInOnTheMap()
        device.tap("sessionsIv")
        device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
        device.push(mapOf("var2" to "CHARGING_SESSION_DATA", "var1" to session, "totalPower" to "12.5",
            "estimatedPrice" to "4.88", "timeCharged" to "900", "status" to "20"))
        // totalPower "12.5" is shown with two decimals and its unit, as "12.50 kWh".
        device.settle { device.text(R.id.energyTv) == "12.50 kWh" }
        assertEquals("12.50 kWh", device.text(R.id.energyTv))
        device.push(mapOf("var2" to "CHARGING_SESSION_STOP", "var1" to session))
        // Once the stop message removes the only session, the screen falls back to its empty
        // title.
        device.settle { device.text(R.id.titleTv) == "No charging sessions" }
        assertEquals("No charging sessions", device.text(R.id.titleTv))
    }
}
