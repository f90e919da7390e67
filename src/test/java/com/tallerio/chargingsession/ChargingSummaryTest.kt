/*
 * Runs the charging app on a device helper against a local backend. It drives the app by tapping
 * views named by id or text, waits with settle until a condition holds, and checks both the
 * screens and the backend's stored data through call. stoppedSession is the shared setup: it
 * starts a session on the backend, advances the backend clock half an hour and stops the session
 * on the sessions screen, leaving the summary open. Each test opens its own backend with use, so
 * the backend is closed when the test ends.
 */
package com.tallerio.chargingsession

import com.obsatro.online.sdk.common.internal.ChargerSummaryFragment
import com.obsatro.online.sdk.common.internal.PdfViewerActivity
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryActivity
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.questions.QuestionsActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/**
 * A session's end (its summary and invoice), its rating and a report on a charger, as a signed-in
 * user reaches them, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingSummaryTest {




    /**
     * A session at Lisboa Marquês (CCS, 50 kW) with the Renault Zoe and the seed contract, half an
     * hour long on the stand-in's clock, stopped from the sessions screen: its summary is open.
     */
    private fun stoppedSession(backend: BackendStandIn, charger: String = "c1"): Device {
        // The session is started on the backend before the app signs in, and the sessions screen
        // is then awaited until it shows a charger id.
        call(backend, "PUT", "/api/private/connectionstation",
            """{"action":"start","chargerId":"$charger","plugId":"1","evId":"ev2","idTag":"PTGOC00000001"}""")
        val device = signedInOnTheMap()
        device.tap("sessionsIv")
        device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
        // Advances the backend's clock by 1800 s, the half hour that energy, cost and duration are
        // checked against.
        call(backend, "POST", "/standin/clock/advance?seconds=1800")
        device.tap("stopBt")
        // Waits for a non-empty total as well as the activity, so the checks that follow read a
        // filled summary.
        device.settle { device.top is ChargingSummaryActivity && device.text(R.id.totalTv)?.isNotEmpty() == true }
        return device
    }

    @Test
    fun aStoppedSessionShowsItsSummaryItsInvoiceAndItsCostLeftTheWallet() {
        BackendStandIn().use { backend ->
            val device = stoppedSession(backend)
            // 25 kWh at 50 kW in half an hour (and what the test's own seconds add), 0.50 + 0.35 a kWh.
            val energy = device.text(R.id.chargingEnergySuppliedTv)!!.removeSuffix(" kWh").toDouble()
            val cost = device.text(R.id.totalTv)!!.removeSuffix(" €").toDouble()
            // At 25 kWh the cost would be 0.50 + 25 × 0.35 = 9.25 €, leaving 25.5 − 9.25 = 16.25 €
            // in the wallet. The wallet value is pulled from the backend's JSON with a regex.
            assertTrue(energy in 25.0..26.0)
            assertEquals(0.5 + energy * 0.35, cost, 0.02)
            assertEquals("30min", device.text(R.id.chargingTotalTimeTv))
            assertEquals("Ana Silva", device.text(R.id.contractNameTv))
            val balance = Regex("\"value\": ([0-9.]+)").find(call(backend, "GET", "/api/private/wallet/byUser"))!!
                .groupValues[1].toDouble()
            assertEquals(25.5 - cost, balance, 0.01)
            device.tap("contentDownloadInvoiceCv")
            device.settle { device.top is PdfViewerActivity && device.text(R.id.titleTv) != null }
            // The viewer's title is the invoice file name: inv-s followed by hex digits.
            assertTrue(device.text(R.id.titleTv)!!.matches(Regex("inv-s[0-9a-f]+\\.pdf")))
        }
    }

    @Test
    fun unlockCableOnTheSessionsScreenAndOnTheSummarySendsTheUnlockAndShowsItsAnswer() {
        BackendStandIn().use { backend ->
            call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c2","plugId":"1","evId":"ev2","idTag":"PTGOC00000001"}""")
            val device = signedInOnTheMap()
            device.tap("sessionsIv")
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
            device.tap("unlockCableTv")
            // Unlocking from the sessions screen shows the toast and returns to the map. The
            // backend then lists the session with a cableUnlocked field.
            device.settle { "toast Cable unlocked" in device.events && device.top is MapActivity }
            assertTrue(call(backend, "GET", "/api/private/connectionstation/myActiveSessions").contains("\"cableUnlocked\""))
            device.tap("sessionsIv")
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
            device.tap("stopBt")
            device.settle { device.top is ChargingSummaryActivity && device.text(R.id.totalTv)?.isNotEmpty() == true }
            device.tap("contentUnlockCableCv")
            // The summary's unlock sends a second request, so the toast now appears twice in the
            // device events.
            device.settle { device.events.count { it == "toast Cable unlocked" } == 2 }
            assertEquals(2, device.events.count { it == "toast Cable unlocked" })
        }
    }

    @Test
    fun aSessionOfTheAppsNetworkHasTheDefaultSummaryWhoseInvoiceIsSavedWhereTheUserPicks() {
        BackendStandIn().use { backend ->
            val device = stoppedSession(backend, "c2")
            // For charger c2, the summary holds the fragment registered under the
            // ChargerSummaryFragment tag.
            assertTrue((device.top as ChargingSummaryActivity).supportFragmentManager
                .findFragmentByTag("ChargerSummaryFragment") is ChargerSummaryFragment)
            device.tap("contentDownloadInvoiceCv")
            device.settle { device.events.any { it.startsWith("intent android.intent.action.CREATE_DOCUMENT") } }
            // The invoice is not opened but handed to the system file picker through
            // CREATE_DOCUMENT with a suggested title.
            assertTrue(device.events.toString(), "intent android.intent.action.CREATE_DOCUMENT null extras android.intent.extra.TITLE" in device.events)
            // The device's picker hands back a file under target/, which gets the invoice's PDF.
            device.settle { device.events.any { it.startsWith("file ") } }
            val saved = File(device.events.last { it.startsWith("file ") }.removePrefix("file "))
            // ISO-8859-1 maps every byte to one character, so the binary PDF reads without
            // decoding errors and its %PDF header can be matched.
            assertTrue(saved.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        }
    }

    @Test
    fun aSessionOfTheHistoryOpensItsSummary() {
        BackendStandIn().use {
            val device = signedInOnTheMap()
            device.tap("rightMenuIv")
            device.settle()
            device.tap("statisticIv")
            device.settle()
            device.tap("historyTab")
            // The seed's session of 3 days ago at Lisboa Marquês: 32.5 kWh for 14.61 €.
            device.settle { device.tap("\" 32.5 kWh\"") }
            device.settle { device.top is ChargingSummaryActivity && device.text(R.id.totalTv)?.isNotEmpty() == true }
            // The list shows 32.5 kWh, while the summary formats the same value with two decimals.
            assertEquals("32.50 kWh", device.text(R.id.chargingEnergySuppliedTv))
            assertEquals("14.61 €", device.text(R.id.totalTv))
        }
    }

    @Test
    fun aBookedSessionsSummaryOpensItsBookingAndShowsHowLongItLasted() {
        BackendStandIn().use {
            val device = signedInOnTheMap()
            device.tap("rightMenuIv")
            device.settle()
            device.tap("statisticIv")
            device.settle()
            device.tap("historyTab")
            // The seed's session of 20 days ago at Lisboa Saldanha, booked for a quarter of an hour.
            device.settle { device.screen().contains("totalItemsTv") }
            // That session lies further down the list, so the list is swiped up before its row is
            // tapped.
            device.swipe("recyclerView", "up")
            device.settle { device.tap("\" 22.4 kWh\"") }
            device.settle { device.top is ChargingSummaryActivity && device.text(R.id.totalTv)?.isNotEmpty() == true }
            device.tap("contentBookingCv")
            device.settle { device.screen().contains("bookingDurationTv") }
            assertEquals("15min", device.text(R.id.bookingDurationTv))
        }
    }

    @Test
    fun aRatingOfFourIsStoredAndBecomesTheChargersRating() {
        BackendStandIn().use { backend ->
            val device = stoppedSession(backend)
            device.tap("contentRateLl")
            device.settle { device.top is QuestionsActivity && device.text(R.id.textTv) != null }
            assertEquals("Overall experience", device.text(R.id.textTv))
            // type reports whether it could enter the value; here it sets the rating bar to 4.
            assertTrue(device.type("ratingRb", "4"))
            device.tap("sendBt")
            device.settle { "toast Thank you for rating" in device.events }
            assertTrue("toast Thank you for rating" in device.events)
            val charger = call(backend, "GET", "/api/private/connectionstation/chargerDetails?_id=c1&chargerType=004")
            assertTrue(charger, charger.contains("\"rating\": 4.0"))
        }
    }

    @Test
    fun aReportOnAChargerIsSentAndAnOtherReasonIsSentWithItsWordsOrRefusedWithout() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            // The full page of Lisboa Marquês (a MobiE charger) reports on it.
            device.openPanel("c1")
            device.tap("contentDetails")
            // Each send closes the questions screen, so report reopens it. It waits until the map
            // activity is on top and the report tap succeeds, then for the questions screen with
            // its network shown.
            val report = {
                device.settle { device.top is MapActivity && device.tap("reportIssueLl") }
                device.settle { device.top is QuestionsActivity && device.text(R.id.networkTv) == "MobiE" }
            }
            report()
            assertEquals("MobiE Carga Lisboa", device.text(R.id.networkTv) + " " + device.text(R.id.operatorTv))
            // Nothing chosen: send stays off.
            assertFalse(device.top!!.findViewById<MyButton>(R.id.sendBt)!!.isEnabled)
            // Choosing radioRb#3 and sending with no words is refused with a toast.
            device.tap("radioRb#3")
            device.tap("sendBt")
            device.settle { "toast Tell us what happened" in device.events }
            assertTrue("toast Tell us what happened" in device.events)
            report()
            device.tap("radioRb")
            device.tap("sendBt")
            device.settle { device.top !is QuestionsActivity }
            // Takes the first of TMPDIR, TEMP and TMP that is set, else /tmp. The outbox log is
            // named by the backend's port, so its last line belongs to this backend.
            val tmp = System.getenv("TMPDIR") ?: System.getenv("TEMP") ?: System.getenv("TMP") ?: "/tmp"
            val line = File(tmp, "gocharge-outbox-${URL(backend.url).port}.log").readLines().last()
            assertTrue(line, line.contains("hostIssues") && line.contains("\"reasonCode\": \"q1\"") && line.contains("PT-LIS-001"))
            // "Other" with the user's words goes with them.
            report()
            // The words typed into text2Tv should reach the backend's stored report as reasonText.
            device.type("text2Tv", "The screen is broken")
            device.tap("sendBt")
            device.settle { device.top !is QuestionsActivity }
            val stored = call(backend, "GET", "/standin/reports")
            assertTrue(stored, stored.contains("\"reasonText\": \"The screen is broken\""))
        }
    }
}
