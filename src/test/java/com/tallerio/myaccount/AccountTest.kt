/*
 * Covers password sign-in, forgot-password, change-password and a password change forced at start.
 * Most tests build activities with Robolectric and click their views directly; the last one uses
 * Device to walk the whole start, web sign-in and restart. idleUntil runs the main looper in a
 * loop so results posted back from backend calls are delivered, and each test waits for a
 * finishing activity or a toast before it asserts. logIn and askForACode fill the phone and
 * password forms from the start screen, and stored tokens and the user id are read back from the
 * default shared preferences.
 */
package com.tallerio.myaccount

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.map.MapActivity
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /** What Firebase's init provider does when the app starts on a device. */
    @Before
    fun initFirebase() {
        // Without a default FirebaseApp, Firebase getInstance calls throw, so it is set up before
        // every test.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /**
     * Checks done for up to 15 seconds of wall time, idling the main looper and sleeping 20 ms
     * between tries so background work can post its results. On timeout it returns without failing
     * and leaves that to the assertion after it. A final idle runs whatever was posted after the
     * last check.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** (Start screen → sign in →) phone number and password → log in. */
    private fun logIn(activity: Activity, password: String) {
        // The safe call lets logIn run again on a form that is already showing, as after a
        // password reset in the same activity.
        activity.findViewById<MyTextView>(R.id.signInTv)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = activity.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!
        // The country code is set on MyPhoneNumber, while the number goes into the EditText inside
        // it.
        phone.setCountryCode("+351")
        phone.findViewById<EditText>(R.id.editText)!!.setText("912345678")
        activity.findViewById<MyEditText>(R.id.passwordEt)!!.editText.setText(password)
        // The click only starts the request; the caller waits for its outcome with idleUntil.
        activity.findViewById<MyButton>(R.id.loginButtonBt)!!.performClick()
    }

    @Test
    fun passwordLoginStoresTheTokenAndCloses() {
        BackendStandIn().use {
            // setup takes the activity to the resumed state, so its views can be found and
            // clicked.
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            logIn(activity, "ana-pass")
            idleUntil { activity.isFinishing }
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            assertTrue(activity.isFinishing)
            // A successful sign-in finishes the activity with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(prefs.getString("evio_api_token", null)!!.isNotEmpty())
            // The stored user id is "u1", the same user as the seed token used in the other tests.
            assertEquals("u1", prefs.getString("local_data_userId", null))
        }
    }

    @Test
    fun aUserWithoutACardIsAskedForOneOnTheMapAfterTheSignIn() {
        BackendStandIn().use {
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            activity.findViewById<MyTextView>(R.id.signInTv)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val phone = activity.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!
            phone.setCountryCode("+351")
            phone.findViewById<EditText>(R.id.editText)!!.setText("914567890")
            activity.findViewById<MyEditText>(R.id.passwordEt)!!.editText.setText("marta-pass")
            activity.findViewById<MyButton>(R.id.loginButtonBt)!!.performClick()
            idleUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
            // The map is built after the sign-in, so it reads the user that the sign-in stored.
            Robolectric.buildActivity(MapActivity::class.java).setup()
            // The toast is built from the signed-in user's name and asks for a payment card and
            // billing details.
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("Marta Reis, add a payment card and your billing details (tax number) to charge with the app",
                ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStoresNoToken() {
        BackendStandIn().use {
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            logIn(activity, "wrong")
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("Wrong user or password", ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            // A refused password stores no token and leaves the activity open.
            assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("evio_api_token", null))
        }
    }

    /** Start screen → sign in → forgot password → phone number → next. */
    private fun askForACode(activity: Activity, number: String) {
        // Non-null is asserted here because askForACode always starts from the start screen.
        activity.findViewById<MyTextView>(R.id.signInTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<MyTextView>(R.id.recoverTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = activity.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!
        phone.setCountryCode("+351")
        phone.findViewById<EditText>(R.id.editText)!!.setText(number)
        activity.findViewById<MyButton>(R.id.nextBt)!!.performClick()
    }

    @Test
    fun forgotPasswordForAnUnknownPhoneShowsTheError() {
        BackendStandIn().use {
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            askForACode(activity, "911111111")
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("No account with this contact", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun forgotPasswordSetsANewPasswordWithTheCodeSent() {
        BackendStandIn().use { backend ->
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            askForACode(activity, "912345678")
            // The code field appears only once the backend has accepted the number and the reset
            // form is shown.
            idleUntil { activity.findViewById<MyEditText>(R.id.codeMet) != null }
            // The backend stand-in's outbox, where the SMS with the code went.
            val tmp = System.getenv("TMPDIR") ?: System.getenv("TEMP") ?: System.getenv("TMP") ?: "/tmp"
            val port = backend.url.trimEnd('/').substringAfterLast(':')
            // The SMS carrying the code is the outbox's last line.
            val sms = File(tmp, "gocharge-outbox-$port.log").readLines().last()
            activity.findViewById<MyEditText>(R.id.codeMet)!!.editText.setText(sms.substringAfter("Code: "))
            activity.findViewById<MyEditText>(R.id.newPasswordMet)!!.editText.setText("new-pass")
            activity.findViewById<MyEditText>(R.id.confirmPasswordMet)!!.editText.setText("new-pass")
            activity.findViewById<MyButton>(R.id.nextBt)!!.performClick()
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
            // The same activity goes back to the sign-in form, so logIn checks that the new
            // password works.
            logIn(activity, "new-pass")
            idleUntil { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun changePasswordSavesItAndSignsOut() {
        BackendStandIn().use {
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            prefs.edit().putString("evio_api_token", "seed-token-u1").commit()
            // As the splash shows it when the server asks for a new password.
            val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // commitNow attaches the fragment synchronously, so its fields can be found at once.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, ChangePasswordFragment()).commitNow()
            activity.findViewById<MyEditText>(R.id.oldPasswordEt)!!.editText.setText("wrong")
            activity.findViewById<MyEditText>(R.id.newPasswordEt)!!.editText.setText("new-pass")
            // The field id is spelled repaetPasswordEt in the resources.
            activity.findViewById<MyEditText>(R.id.repaetPasswordEt)!!.editText.setText("new-pass")
            activity.findViewById<MyButton>(R.id.saveBt)!!.performClick()
            // Toasts are counted so each step waits for its own: one after the wrong current
            // password, two after the right one.
            idleUntil { ShadowToast.shownToastCount() >= 1 }
            assertEquals("The current password is wrong", ShadowToast.getTextOfLatestToast())
            // A wrong current password leaves the stored token unchanged.
            assertEquals("seed-token-u1", prefs.getString("evio_api_token", null))
            activity.findViewById<MyEditText>(R.id.oldPasswordEt)!!.editText.setText("ana-pass")
            activity.findViewById<MyButton>(R.id.saveBt)!!.performClick()
            idleUntil { ShadowToast.shownToastCount() >= 2 }
            assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
            // A successful change clears the token and starts the splash again, which signs the
            // user out.
            assertNull(prefs.getString("evio_api_token", null))
            assertEquals(SplashScreenActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun passwordThatMustChangeIsAskedAtStartUntilItChanges() {
        BackendStandIn().use {
            // The seed's marta signed in before on this device; the server asks her for a new password.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u2").commit()
            val device = Device()
            device.start()
            // The forced change shows ChangePasswordFragment inside the splash, before any other
            // screen.
            device.settle { device.screen().startsWith("com.tallerio.landingpage.SplashScreenActivity > ChangePasswordFragment") }
            // type returns whether it found and filled its field, so the && chain fails if any
            // field is missing.
            assertTrue(device.type("oldPasswordEt", "marta-pass") && device.type("newPasswordEt", "New-pass1") &&
                device.type("repaetPasswordEt", "New-pass1"))
            device.tap("saveBt")
            // After the change the app moves to OnBoardingActivity, and "Password changed" must be
            // among the recorded events.
            device.settle { device.top is OnBoardingActivity }
            assertTrue(device.events.toString(), "toast Password changed" in device.events)
            // Back from onboarding leads to the web sign-in, where the new password must now work.
            device.back()
            device.settle { device.top is LoginWebViewActivity && device.screen().contains("web:password") }
            assertTrue(device.type("web:username", "marta") && device.type("web:password", "New-pass1"))
            device.tap("web:submit")
            device.settle { device.top is MapActivity }
            assertTrue(device.top is MapActivity)
            // Changed once, it is asked no more: the next start goes to the map.
            val again = Device()
            again.start()
            again.settle { again.top is MapActivity }
            assertTrue(again.top is MapActivity)
        }
    }
}
