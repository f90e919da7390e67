/*
 * Exercises the account menu of a signed-in user: the QR code dialog and its share, the privacy
 * page, sign-out followed by a web sign-in, name editing, notification settings and the account
 * deletion request. openAccount stores the seed token and starts the app, then openAccountFromMap
 * walks from the map to AccountActivity and returns it, so tests can reach its fragments and views
 * directly. Results are checked on screen through Device and on BackendStandIn over HTTP with the
 * seed token. Each test runs inside its own backend's use block, which closes that backend at the
 * end.
 */
package com.tallerio.myaccount

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.QrCodeDialogFragment
import com.obsatro.online.sdk.common.internal.QrCodeEncoder
import com.tallerio.gocharge.R
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account menu as a signed-in user reaches it: map → right menu → photo. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    /**
     * The token is committed before start so the first screen after the splash is the map of a
     * signed-in user.
     */
    private fun openAccount(device: Device): AccountActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        device.settle { device.top is MapActivity }
        return openAccountFromMap(device)
    }

    /**
     * Kept apart from openAccount so the sign-out test can walk back to the account after signing
     * in again, without storing the seed token a second time.
     */
    private fun openAccountFromMap(device: Device): AccountActivity {
        device.tap("rightMenuIv")
        device.settle()
        device.tap("photoIv")
        device.settle { device.top is AccountActivity }
        // The cast relies on the settle above having reached AccountActivity; any other top
        // activity makes it throw.
        return device.top as AccountActivity
    }

    @Test
    fun accountShowsTheUserHisQrCodeAndThePrivacyPage() {
        BackendStandIn().use { backend ->
            val device = Device()
            val activity = openAccount(device)
            assertTrue(device.screen().contains("nameTv MyTextView \"Ana Silva\""))
            assertTrue(device.screen().contains("contactTv MyTextView \"+351 912345678\""))

            device.tap("qrCodeLl")
            device.settle()
            // The dialog is found by its "DialogQr" tag; if no fragment has that tag, the cast
            // fails and so does the test.
            val dialog = activity.supportFragmentManager.findFragmentByTag("DialogQr") as QrCodeDialogFragment
            val qr = dialog.requireView().findViewById<ImageView>(R.id.qrCodeIv)!!.drawable as BitmapDrawable
            // The bitmap's width must equal QrCodeEncoder.SIZE, so the image shown is the
            // encoder's output at its own size.
            assertEquals(QrCodeEncoder.SIZE, qr.bitmap.width)
            // The dialog is dismissed and the looper settled so the next tap reaches the menu
            // under it.
            dialog.dismiss()
            device.settle()

            device.tap("privacyLl")
            device.settle()
            // The shadow only records the URL the WebView was told to load and renders nothing, so
            // the page's content is checked by fetching the same URL over HTTP below.
            val page = shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
            // The path carries "en", so this check expects the English legal page.
            assertEquals(backend.url + "legal/en/privacy", page)
            val html = (URL(page).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
            assertTrue(html.contains("Privacy policy"))
        }
    }

    @Test
    fun qrCodeShareSendsTheCodesImageToAnotherApp() {
        BackendStandIn().use {
            val device = Device()
            val activity = openAccount(device)
            device.tap("qrCodeLl")
            device.settle()
            device.tap("shareIv")
            device.settle()
            // The event list is the failure message, so a missing chooser shows what happened
            // instead.
            assertTrue(device.events.toString(), device.events.any { it.startsWith("intent android.intent.action.CHOOSER") })
            // The latest ACTION_CHOOSER among the intents Device recorded as started is taken, in
            // case several were started.
            val chooser = device.started.last { it.action == Intent.ACTION_CHOOSER }
            assertEquals("Choose an app", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
            // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            // The stream is the code's image that the dialog wrote, shared through the app's provider.
            val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // Only the part before "images" is compared, which checks the provider authority and
            // leaves the file path free.
            assertEquals("content://com.tallerio.gocharge.provider/", stream.toString().substringBefore("images") )
            // The shared image must exist in the cache directory and be non-empty, so the dialog
            // wrote it before sharing.
            assertTrue(java.io.File(activity.cacheDir, "images/image.png").length() > 0)
        }
    }

    @Test
    fun signOutEndsTheSessionAndStartsAgain() {
        BackendStandIn().use { backend ->
            val device = Device()
            openAccount(device)
            device.tap("signOutButton")
            // Sign-out must leave both the account and the map, which is the condition settle
            // waits for.
            device.settle { device.top !is AccountActivity && device.top !is MapActivity }
            assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("evio_api_token", null))
            // A start of SplashScreenActivity must be among the recorded intents.
            assertNotNull(device.started.lastOrNull { it.component?.className == SplashScreenActivity::class.java.name })
            // The server no longer takes the old token.
            val check = URL(backend.url + "api/private/users/account").openConnection() as HttpURLConnection
            check.setRequestProperty("Authorization", "Bearer seed-token-u1")
            // responseCode does not throw on an error status, unlike inputStream, so the 401 can
            // be compared directly.
            assertEquals(401, check.responseCode)

            // Signed in again on the web: the user is kept at once, so the account shows it and
            // its edit screen opens.
            device.back()
            // Field names starting with "web:" address the web sign-in form rather than native
            // views.
            device.settle { device.screen().contains("web:submit") }
            device.type("web:username", "ana")
            device.type("web:password", "ana-pass")
            device.tap("web:submit")
            device.settle { device.top is MapActivity }
            openAccountFromMap(device)
            // Settling on the name itself, not on AccountActivity, makes the check wait until the
            // details are filled in.
            device.settle { device.screen().contains("nameTv MyTextView \"Ana Silva\"") }
            assertTrue(device.screen().contains("nameTv MyTextView \"Ana Silva\""))
            device.tap("editAccountLl")
            device.settle { device.screen().contains("AccountActivity > EditAccountFragment") }
            assertTrue(device.screen().contains("AccountActivity > EditAccountFragment"))
        }
    }

    @Test
    fun editAccountSavesTheNameOnTheServerAndShowsItAgain() {
        BackendStandIn().use { backend ->
            val device = Device()
            openAccount(device)
            device.tap("editAccountLl")
            device.settle()
            // Typing an empty string clears the name field.
            device.type("nameEt", "")
            device.tap("saveBt")
            device.settle()
            // An empty name is refused by the form, which stays open.
            assertTrue(device.screen().contains("EditAccountFragment"))
            device.type("nameEt", "Ana Maria Silva")
            device.tap("saveBt")
            device.settle { device.screen().contains("AccountDetailsFragment") }
            assertTrue(device.screen().contains("nameTv MyTextView \"Ana Maria Silva\""))
            val check = URL(backend.url + "api/private/users/account").openConnection() as HttpURLConnection
            check.setRequestProperty("Authorization", "Bearer seed-token-u1")
            // The name is read back with the seed token, so editing the name leaves that token
            // valid.
            assertTrue(check.inputStream.bufferedReader().readText().contains("\"name\": \"Ana Maria Silva\""))
        }
    }

    @Test
    fun notificationSwitchIsSavedOnTheServer() {
        BackendStandIn().use { backend ->
            val device = Device()
            openAccount(device)
            device.tap("notificationsLl")
            // Both the global switch and a notification row must be present, so the settings are
            // loaded before the switch is tapped.
            device.settle { device.screen().let { it.contains("globalSwitchSc SwitchCompat") && it.contains("\"Charging ended\"") } }
            assertTrue(device.screen().contains("\"Charging ended\""))
            // The tap flips the switch from its loaded value; the server is expected to hold it as
            // disabled afterwards.
            device.tap("globalSwitchSc")
            // Back with a change asks first; its Yes saves.
            device.back()
            device.settle()
            assertTrue(device.screen().contains("messageTv MyTextView \"Save the changes?\""))
            // A quoted label taps a view by its text rather than by its id.
            device.tap("\"Yes\"")
            device.settle { device.screen().contains("AccountDetailsFragment") }
            val check = URL(backend.url + "api/private/notificationsSettings").openConnection() as HttpURLConnection
            check.setRequestProperty("Authorization", "Bearer seed-token-u1")
            val saved = check.inputStream.bufferedReader().readText()
            // The saved JSON is the failure message, so a mismatch shows what the server holds.
            assertTrue(saved, saved.contains("\"global\": {\"enabled\": false"))
        }
    }

    @Test
    fun backWithoutAChangeLeavesTheNotificationsWithoutAsking() {
        BackendStandIn().use {
            val device = Device()
            openAccount(device)
            device.tap("notificationsLl")
            device.settle { device.screen().contains("\"Charging ended\"") }
            device.back()
            device.settle()
            // With nothing changed, back must not raise the save dialog and must return straight
            // to the details.
            assertFalse(device.screen().contains("Save the changes?"))
            assertTrue(device.screen().contains("AccountDetailsFragment"))
        }
    }

    @Test
    fun aNotifyMeChargerRemovedInTheSettingsIsNoLongerWatched() {
        BackendStandIn().use { backend ->
            val device = Device()
            openAccount(device)
            device.tap("notificationsLl")
            // The list must contain the seeded charger before its row can be deleted.
            device.settle { device.screen().contains("\"Porto Aliados\"") }
            device.tap("deleteIv")
            device.settle()
            assertFalse(device.screen().contains("\"Porto Aliados\""))
            device.tap("saveBt")
            device.settle { device.screen().contains("AccountDetailsFragment") }
            // BackendStandIn's notifyMe list must be empty after the save; trim drops any
            // surrounding whitespace before comparing with "[]".
            assertEquals("[]", URL(backend.url + "standin/notifyMe").readText().trim())
        }
    }

    @Test
    fun deleteAccountAsksFirstThenSendsTheRequest() {
        BackendStandIn().use { backend ->
            val device = Device()
            openAccount(device)
            device.tap("editAccountLl")
            device.settle()
            device.tap("itemDeleteAccount")
            device.settle()
            assertTrue(device.screen().contains("Delete your account?"))
            // leftButtonTv confirms the deletion in this dialog.
            device.tap("leftButtonTv")
            device.settle { device.screen().contains("Your request was sent") }
            // The outbox file lives under TMPDIR or "/tmp" and is named with the backend's port;
            // its last line must be the support request asking to delete the account.
            val tmp = System.getenv("TMPDIR") ?: "/tmp"
            val port = backend.url.trimEnd('/').substringAfterLast(':')
            assertTrue(java.io.File(tmp, "gocharge-outbox-$port.log").readLines().last().let { it.contains("support request") && it.contains("Delete my account") })
        }
    }
}
