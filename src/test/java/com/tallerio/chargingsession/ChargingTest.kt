package com.tallerio.chargingsession

import android.hardware.Camera
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeActivity
import com.tallerio.chargingsession.chargerqrcode.QRCodeReaderConnectionStationFragment
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryActivity
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera

/**
 * The charging jobs as a signed-in user reaches them from the map, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingTest {




    @Test
    fun sessionsIconFollowsAndStopsARunningSession() {
        // The session is started on the backend before sign-in, so the map's sessions icon opens a
        // screen that already holds it.
        BackendStandIn().use { backend ->
            call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}""")
            val device = signedInOnTheMap()
            device.tap("sessionsIv")
            // The condition needs the charger id text as well as the activity, so the assertion
            // below runs only once the session row has been bound.
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
            assertEquals("PT-LIS-001", device.text(R.id.chargerIdTv))
            // Half an hour later on the stand-in's clock: 25 kWh at 50 kW (and what the test's own
            // seconds add), costing 0.50 + 0.35 a kWh.
            call(backend, "POST", "/standin/clock/advance?seconds=1800")
            // Going back to the map and reopening the sessions screen makes it show the session
            // again after the clock moved.
            device.back()
            device.settle { device.top is MapActivity }
            device.tap("sessionsIv")
            // The wait ends once the energy reads in the twenties, e.g. "25.1 kWh", so a near-zero
            // reading from before the clock advance does not end it.
            device.settle { device.text(R.id.energyTv)?.startsWith("2") == true }
            // The unit suffix is stripped so the value parses, while the price field is parsed as
            // it stands.
            val energy = device.text(R.id.energyTv)!!.removeSuffix(" kWh").toDouble()
            val cost = device.text(R.id.spentPriceTv)!!.toDouble()
            // 1800 s at 50 kW is 0.5 h × 50 = 25 kWh, and the band up to 26 allows for the seconds
            // the test itself takes.
            assertTrue(energy in 25.0..26.0)
            // Cost is checked against the energy actually shown: at 25 kWh, 0.50 + 25 × 0.35 =
            // 9.25, within 0.02.
            assertEquals(0.5 + energy * 0.35, cost, 0.02)
            // The instant-power card charts the session's readings.
            device.tap("instantPowerCv")
            // The screen dump names the open dialog, and the chart check is made while that dialog
            // is shown.
            device.settle { "dialog InstantPowerDialogFragment" in device.screen() }
            assertTrue("chart BarChart" in device.screen())
            device.back()
            device.tap("stopBt")
            // The summary opens over the sessions, which no longer list it.
            device.settle { device.top is ChargingSummaryActivity }
            device.back()
            // The wait and the assert use the same empty-state title, so a list that still shows
            // the stopped session fails here.
            device.settle { device.text(R.id.titleTv) == "No charging sessions" }
            assertEquals("No charging sessions", device.text(R.id.titleTv))
            // The session's cost left the wallet (25.50 before).
            val balance = Regex("\"value\": ([0-9.]+)").find(call(backend, "GET", "/api/private/wallet/byUser"))!!
                .groupValues[1].toDouble()
            // With a cost near 9.25 the wallet should hold about 25.5 − 9.25 = 16.25, and this
            // tolerance of 0.05 is wider than the cost's 0.02.
            assertEquals(25.5 - cost, balance, 0.05)
        }
    }

    @Test
    fun thePanelsChargeStartsASessionWithTheChosenEvAndContract() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            // c1's panel is opened straight from the map, and its EV field starts on the Nissan
            // Leaf.
            device.openPanel("c1")
            device.settle { device.text(R.id.evNameTv) == "Nissan Leaf" }
            device.tap("evNameTv")
            // The tap's Boolean result is the condition handed to settle, so the chooser entry is
            // tapped as part of the wait rather than after it.
            device.settle { device.tap("\"Renault Zoe\"") }
            device.settle { device.text(R.id.evNameTv) == "Renault Zoe" }
            device.tap("imageContractIv")
            device.settle { device.top is ContractChooserActivity && device.tap("activate") }
            // Activating the contract returns to the map, where the CCS 2 plug is picked by its
            // text in the panel.
            device.settle { device.top is MapActivity && device.tap("\"CCS 2\"") }
            device.tap("chargeBt")
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.modelTv) != null }
            // Brand and model are shown in separate views and are joined here to compare with the
            // EV picked earlier.
            assertEquals("Renault Zoe", device.text(R.id.brandTv) + " " + device.text(R.id.modelTv))
            val session = call(backend, "GET", "/api/private/connectionstation/myActiveSessions")
            // The backend session must carry both the chosen contract's id tag and the chosen EV's
            // plate, and passing the response as the message shows it when the check fails.
            assertTrue(session, session.contains("\"idTag\": \"PTGOC00000001\"") && session.contains("\"licensePlate\": \"CC-22-DD\""))
        }
    }

    @Test
    fun aPlugRowsInfoIconInTheMapListOpensTheStartOnThatPlug() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            // Each step returns whether its tap or typing succeeded. The loop asserts that and
            // settles before the next step: it searches Lisboa, picks the result, switches to the
            // list and taps the first row's info icon.
            for (step in listOf({ device.tap("locationTextSearchTv") }, { device.type("searchTv", "Lisboa") },
                    { device.tap("nameTv") }, { device.tap("mapListIv") }, { device.tap("infoIv") })) {
                assertTrue(step())
                device.settle()
            }
            // The first row's plug (c2's Type 2, the app's own network) starts on the user's contract.
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
            // The charger id confirms that the session was started on c2.
            assertEquals("PT-LIS-002", device.text(R.id.chargerIdTv))
            val session = call(backend, "GET", "/api/private/connectionstation/myActiveSessions")
            // The session carries the user's own contract, since no contract was chosen on the
            // way.
            assertTrue(session, session.contains("\"idTag\": \"PTGOC00000001\""))
        }
    }

    @Test
    fun aPlugWithNoTariffStartsNothingAndAStopTheServerRefusesShowsItsMessage() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            // c4's CCS 2 plug has no tariff, so the charge button only raises a toast.
            device.openPanel("c4")
            device.settle { device.tap("\"CCS 2\"") }
            device.tap("chargeBt")
            device.settle { "toast This plug has no tariff to charge on" in device.events }
            assertTrue("toast This plug has no tariff to charge on" in device.events)
            // trim lets surrounding whitespace pass, and an empty JSON array means no session was
            // created.
            assertTrue(call(backend, "GET", "/api/private/connectionstation/myActiveSessions").trim() == "[]")
            // A session that another device stopped while the screen still shows it.
            val id = Regex("\"_id\": \"(s[0-9a-f]+)\"").find(call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}"""))!!.groupValues[1]
            // Back from the panel to the map, whose sessions icon opens the session just started
            // through the backend.
            device.back()
            device.settle { device.top is MapActivity }
            device.tap("sessionsIv")
            device.settle { device.text(R.id.chargerIdTv) == "PT-LIS-001" }
            // The backend stops the session while the screen still lists it, so the app's own stop
            // below is refused.
            call(backend, "PUT", "/api/private/connectionstation", """{"action":"stop","sessionId":"$id"}""")
            device.tap("stopBt")
            device.settle { "toast Session not found" in device.events }
            // The events list is given as the failure message, showing which toasts did appear.
            assertTrue(device.events.toString(), "toast Session not found" in device.events)
        }
    }

    @Test
    fun typedChargerIdStartsASessionThereAndAnUnknownIdShowsTheMessage() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            // The QR button's screen offers typing a charger id as well as scanning.
            device.tap("rqCodeIv")
            device.settle { device.top is ChargerQrCodeActivity }
            device.tap("idNumberBt")
            device.settle()
            device.type("idNumberEt", "PT-XX-999")
            device.tap("startBt")
            device.settle { "toast This code names no charger" in device.events }
            assertTrue("toast This code names no charger" in device.events)
            device.type("idNumberEt", "PT-LIS-002")
            device.tap("startBt")
            // The first start with a known id only looks the charger up and shows its name, and
            // the second tap on the same button starts the session.
            device.settle { device.text(R.id.chargerNameTv) != null }
            assertEquals("Lisboa Saldanha", device.text(R.id.chargerNameTv))
            device.tap("startBt")
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.chargerIdTv) != null }
            assertEquals("PT-LIS-002", device.text(R.id.chargerIdTv))
            // The backend records the session on c2, the charger behind PT-LIS-002.
            assertTrue(call(backend, "GET", "/api/private/connectionstation/myActiveSessions").contains("\"chargerId\": \"c2\""))
        }
    }

    @Test
    fun theIdStartLetsTheUserPickTheEvAndTheContractTheSessionCarries() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            device.tap("rqCodeIv")
            device.settle { device.top is ChargerQrCodeActivity }
            device.tap("idNumberBt")
            device.settle()
            // This id carries a plug suffix and leads straight to the EV and contract fields, with
            // the EV starting on the Nissan Leaf.
            device.type("idNumberEt", "PT-LIS-002-1")
            device.tap("startBt")
            device.settle { device.text(R.id.evNameTv) == "Nissan Leaf" }
            device.tap("evNameTv")
            device.settle { device.tap("\"Renault Zoe\"") }
            device.settle { device.text(R.id.evNameTv) == "Renault Zoe" }
            // Changing the EV leaves the default contract PTGOC00000001 in place.
            assertEquals("PTGOC00000001", device.text(R.id.contractTv))
            // The fleet contract charges its own EV only.
            device.tap("contractTv")
            device.settle { device.top is ContractChooserActivity && device.tap("\"Fleet contracts\"") }
            device.tap("activate#2")
            device.settle { device.text(R.id.contractTv) == "PTGOC00000002" }
            // Choosing the fleet contract switches the EV back to the Nissan Leaf, undoing the
            // earlier Zoe choice.
            assertEquals("Nissan Leaf", device.text(R.id.evNameTv))
            device.tap("startBt")
            device.settle { device.top is RealSessionsStatusActivity && device.text(R.id.modelTv) != null }
            val session = call(backend, "GET", "/api/private/connectionstation/myActiveSessions")
            // The session carries the fleet contract's tag and the plate AA-11-BB, not the ones
            // from the default contract and the Zoe.
            assertTrue(session, session.contains("\"idTag\": \"PTGOC00000002\"") && session.contains("\"licensePlate\": \"AA-11-BB\""))
        }
    }

    @Test
    fun aStartTheChargerFailsIsReportedAndShowsTheMessage() {
        BackendStandIn().use { backend ->
            val device = signedInOnTheMap()
            device.tap("rqCodeIv")
            device.settle { device.top is ChargerQrCodeActivity }
            device.tap("idNumberBt")
            device.settle()
            device.type("idNumberEt", "PT-FAR-007")
            device.tap("startBt")
            device.settle { device.text(R.id.chargerNameTv) == "Faro Marina" }
            device.tap("startBt")
            // The charger takes the start and fails it (60): a type 007 charger's failure is reported.
            device.settle { "toast Unable to start charging" in device.events }
            assertTrue("toast Unable to start charging" in device.events)
            val reports = call(backend, "GET", "/standin/reports")
            assertTrue(reports, reports.contains("\"kind\": \"transactionFailed\"") && reports.contains("\"hwId\": \"PT-FAR-007\""))
            // After the failure the app lands on the sessions screen, and the start fragment must
            // no longer be in the dump.
            device.settle { device.top is RealSessionsStatusActivity }
            assertTrue("StartChargingFragment" !in device.screen())
        }
    }

    @Test
    fun scannedCodeOpensItsChargerToStartOn() {
        BackendStandIn().use {
            val device = signedInOnTheMap()
            device.tap("rqCodeIv")
            device.settle { device.top is ChargerQrCodeActivity }
            // The scanner fragment is fetched from the activity so that a decoded result can be
            // handed to it directly, with no camera frame involved.
            val scanner = (device.top as ChargerQrCodeActivity).supportFragmentManager.fragments
                .filterIsInstance<QRCodeReaderConnectionStationFragment>().single()
            // What the camera would decode from the code on the charger's CCS plug.
            scanner.barcodeResult(BarcodeResult(Result("https://gocharge.example/qrcode?id=PT-LIS-001-1", null, null,
                BarcodeFormat.QR_CODE), null))
            // The scanned id names both the charger and its plug, so the name and the plug's
            // connector and power are shown.
            device.settle { device.text(R.id.chargerNameTv) != null }
            assertEquals("Lisboa Marquês", device.text(R.id.chargerNameTv))
            assertEquals("CCS 2 50.0 kW", device.text(R.id.plugTv))
        }
    }

    @Test
    fun aScannedCodeOfNoChargerShowsTheMessageAndTheScannerScansOn() {
        BackendStandIn().use {
            // The device's back camera, which the scanner opens.
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
            val device = signedInOnTheMap()
            device.tap("rqCodeIv")
            device.settle { device.top is ChargerQrCodeActivity }
            val scanner = (device.top as ChargerQrCodeActivity).supportFragmentManager.fragments
                .filterIsInstance<QRCodeReaderConnectionStationFragment>().single()
            // The barcode view is taken before the result so its camera state can be checked after
            // the message.
            val camera = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerBSV)!!.barcodeView
            scanner.barcodeResult(BarcodeResult(Result("https://gocharge.example/qrcode?id=PT-XXX-999-1", null, null,
                BarcodeFormat.QR_CODE), null))
            device.settle { "toast This code names no charger" in device.events }
            assertTrue("toast This code names no charger" in device.events)
            // A camera still open after the toast shows that the scanner keeps running for another
            // code.
            assertFalse(camera.isCameraClosed)
        }
    }

    @Test
    fun kilometresEnteredForARunningSessionAreStored() {
        // The session is started on the backend so the sessions screen opens with one running
        // session whose km are still unset.
        BackendStandIn().use { backend ->
            call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}""")
            val device = signedInOnTheMap()
            device.tap("sessionsIv")
            device.settle { device.text(R.id.insertKmTv) == "Insert EV km" }
            device.tap("insertKmTv")
            device.settle()
            // type's result confirms the km field was found and filled.
            assertTrue(device.type("kmEt", "12345"))
            device.tap("saveBt")
            // The sessions are fetched again once the km are saved; they may now only be updated.
            device.settle { device.text(R.id.insertKmTv) == "Update EV km" }
            assertEquals("Update EV km", device.text(R.id.insertKmTv))
            // The backend stores the km as a number written with a decimal point.
            assertTrue(call(backend, "GET", "/api/private/connectionstation/myActiveSessions").contains("\"kms\": 12345.0"))
        }
    }

    @Test
    fun fewerKilometresThanTheEvsLastReadingShowThatReading() {
        BackendStandIn().use { backend ->
            val first = Regex("\"_id\": \"(s[0-9a-f]+)\"").find(call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}"""))!!.groupValues[1]
            // The first session's id is used to store 12345 km against it, which gives the EV a
            // last reading before the second session starts.
            call(backend, "PUT", "/api/ev/session/kms", """{"kms":12345,"sessionID":"$first"}""")
            call(backend, "PUT", "/api/private/connectionstation", """{"action":"stop","sessionId":"$first"}""")
            // A second session on the same EV is the one the sessions screen shows.
            call(backend, "PUT", "/api/private/connectionstation",
                """{"action":"start","chargerId":"c1","plugId":"1","evId":"ev1"}""")
            val device = signedInOnTheMap()
            device.tap("sessionsIv")
            device.settle { device.text(R.id.insertKmTv) == "Insert EV km" }
            device.tap("insertKmTv")
            device.settle()
            // 100 km is fewer than the stored 12345, which the app answers with the error dialog.
            assertTrue(device.type("kmEt", "100"))
            device.tap("saveBt")
            device.settle { "dialog ErrorKmDialogFragment" in device.screen() }
            // The pattern allows any one separator character between 12 and 345 and any date in
            // dd-mm-yyyy form, so the check holds whatever the grouping or the day of the reading.
            assertTrue(device.screen(), Regex("\"This EV showed 12.?345 km on \\d\\d-\\d\\d-\\d{4}\"").containsMatchIn(device.screen()))
        }
    }
}
