/*
 * Drives the edit-account screen of a signed-in user through Device against a BackendStandIn, and
 * checks each change both on screen and on the backend's account endpoint. Each test opens its own
 * BackendStandIn inside use, so the backend is closed when the test ends, and then builds a Device
 * and calls openEditAccount. Verification codes are read back from the backend's outbox log by
 * lastCode, so a code must have been asked for before it is read. account asks the backend for the
 * account with a given bearer token, without going through the app.
 */
package com.tallerio.myaccount

import androidx.preference.PreferenceManager
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The edit-account screen's changes, as a signed-in user reaches them: map → right menu → photo → edit. */
@RunWith(RobolectricTestRunner::class)
class AccountEditTest {

    /**
     * Stores the seed token before start so the app comes up signed in as u1 and reaches the map
     * rather than a sign-in screen; commit writes it synchronously, so it is in place before start
     * reads it.
     */
    private fun openEditAccount(device: Device) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        // Each settle is given the condition that the next tap depends on, here the map being the
        // top activity, so the tap finds its view.
        device.settle { device.top is MapActivity }
        device.tap("rightMenuIv")
        device.settle()
        device.tap("photoIv")
        device.settle { device.top is AccountActivity }
        device.tap("editAccountLl")
        device.settle()
    }

    /** The code the stand-in sent last (its outbox). */
    private fun lastCode(backend: BackendStandIn): String {
        val tmp = System.getProperty("java.io.tmpdir")
        // The outbox file name carries the backend's port: the text after the last colon of its
        // URL, with any trailing slash trimmed. A URL ending in ":8080/" gives
        // gocharge-outbox-8080.log.
        val port = backend.url.trimEnd('/').substringAfterLast(':')
        // Only the last line is read, so this is the code of the most recent message; everything
        // after "Code: " on that line is returned.
        return File(tmp, "gocharge-outbox-$port.log").readLines().last().substringAfter("Code: ")
    }

    private fun account(backend: BackendStandIn, token: String): String {
        // The path is appended with no separator, so backend.url must end with a slash.
        val connection = URL(backend.url + "api/private/users/account").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Reading inputStream throws on an error status, so a token the backend refuses fails the
        // test here.
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun phoneNumberChangesWithItsCodeAndTheTokensAreStoredAgain() {
        BackendStandIn().use { backend ->
            val device = Device()
            openEditAccount(device)
            device.tap("changePhoneNumberTv")
            device.settle()
            // The user's own number is refused with a message, and no code is asked for.
            device.type("phoneNumberEt", "912345678")
            device.tap("saveBt")
            device.settle { "toast This is already your phone number" in device.events }
            assertTrue("toast This is already your phone number" in device.events)
            assertTrue(device.screen().contains("ChangePhoneNumberFragment"))
            // A different number is accepted and moves on to the code screen.
            device.type("phoneNumberEt", "913333333")
            device.tap("saveBt")
            device.settle { device.screen().contains("VerificationCodeFragment") }
            // A wrong code shows the server's message and changes nothing.
            device.type("codeMet", "00000x")
            device.tap("nextBt")
            device.settle { "toast Invalid or used code" in device.events }
            assertTrue("toast Invalid or used code" in device.events)
            // The real code is the one sent for the second save, which is now the outbox's last
            // line.
            device.type("codeMet", lastCode(backend))
            device.tap("nextBt")
            device.settle { device.screen().contains("EditAccountFragment") }
            assertTrue(device.screen().contains("editText AppCompatEditText \"913333333\""))
            // After a phone change the stored token must differ from the seed one; the new token
            // is then used to read the account back.
            val token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("evio_api_token", null)!!
            assertNotEquals("seed-token-u1", token)
            assertTrue(account(backend, token).contains("\"mobile\": \"913333333\""))
        }
    }

    @Test
    fun emailChangesWithItsCode() {
        BackendStandIn().use { backend ->
            val device = Device()
            openEditAccount(device)
            device.tap("changeEmailTv")
            device.settle()
            device.type("emailInput", "ana.silva@example.org")
            device.tap("continueButton")
            device.settle { device.screen().contains("VerificationCodeFragment") }
            device.type("codeMet", lastCode(backend))
            device.tap("nextBt")
            device.settle { device.screen().contains("EditAccountFragment") }
            assertTrue(device.screen().contains("EditText \"ana.silva@example.org\""))
            // The seed token still reads the account after an email change, whereas the phone test
            // expects it to be replaced.
            assertTrue(account(backend, "seed-token-u1").contains("\"email\": \"ana.silva@example.org\""))
        }
    }

    @Test
    fun placePickedOnTheMapIsSavedAndListed() {
        BackendStandIn().use { backend ->
            val device = Device()
            openEditAccount(device)
            device.tap("addNewAddressTv")
            device.settle()
            device.type("nameEt", "Casa")
            device.tap("mapBt")
            device.settle { device.screen().contains("MapPikerFragment") }
            // okBt accepts the picker's current position without moving the map; the form then
            // shows it to five decimals.
            device.tap("okBt")
            device.settle { device.screen().contains("AddAddressFragment") }
            assertTrue(device.screen().contains("positionTv MyTextView \"38.72230, -9.13930\""))
            device.tap("saveBt")
            device.settle { device.screen().contains("EditAccountFragment") }
            assertTrue(device.screen().contains("nameTv MyTextView \"Casa\""))
            // A new start: the splash keeps the account as the server has it, places included.
            val again = Device()
            again.start()
            again.settle { again.top is MapActivity }
            // The stored user is JSON without spaces after the colons, unlike the account
            // responses read from the backend above.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("local_data_user", null)!!.contains("\"name\":\"Casa\""))
        }
    }
}
