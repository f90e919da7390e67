/*
 * Drives account creation in CreateAccountActivity under Robolectric against the local backend
 * process that BackendStandIn starts, and runs one flow through the whole app with Device. Every
 * test except the photo test opens BackendStandIn in a use block, so the process and its system
 * properties are removed even when an assertion fails. The app's network replies arrive on the
 * main looper, so the tests pump it in polling loops (idleUntil or Device.settle) until a screen
 * condition holds, and only then assert. The activation code and the confirmation link are read
 * from gocharge-outbox-<port>.log in the temporary directory.
 */
package com.tallerio.myaccount

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.ImageView
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.tallerio.components.MyButton
import com.tallerio.components.MyCheckBox
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The sign-in screens' "create account": the form, the activation code, then the new user's sign-in;
 * and the web sign-in page's registration, confirmed by the link of its e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    /**
     * Checks done, then runs the queued main-looper tasks and sleeps 20 ms, repeating until done
     * holds or about 15 seconds of wall time pass. It returns quietly on timeout, so each caller
     * asserts afterwards instead of relying on this helper to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop runs tasks posted by the step that made done true, or
        // queued during the last sleep, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the toast shown last (the app's toasts are a layout with one text). */
    @Suppress("DEPRECATION")
    private fun lastToast(): String? =
        (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.obsatro.online.sdk.common.R.id.text))?.text?.toString()

    /**
     * Writes into the inner EditText of the MyEditText with that id. The !! makes a missing view
     * fail the test with an exception instead of skipping the step.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<MyEditText>(id)!!.editText.setText(text)

    /** Rui fills in the sign-up form and sends it; the code screen shows. */
    private fun signUpRui(activity: Activity) {
        // The first click on createAccountBt opens the sign-up form. The same id is clicked again
        // at the end to send the filled form.
        activity.findViewById<MyButton>(R.id.createAccountBt)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.registrationNameEdit, "Rui Costa")
        activity.type(R.id.registrationEmail, "rui@example.org")
        val phone = activity.findViewById<MyPhoneNumber>(R.id.phoneNumberMbn)!!
        // The country code and the national number are set separately: the number goes into the
        // MyPhoneNumber's inner EditText, found by R.id.editText.
        phone.setCountryCode("+351")
        phone.findViewById<EditText>(R.id.editText)!!.setText("915555555")
        activity.type(R.id.passwordEt, "rui-pass")
        activity.findViewById<MyCheckBox>(R.id.termCondCb)!!.performClick()
        activity.findViewById<MyButton>(R.id.createAccountBt)!!.performClick()
        // The code screen is detected by codeMet appearing in the view tree. Until the backend
        // answers, findViewById returns null and the wait goes on.
        idleUntil { activity.findViewById<MyEditText>(R.id.codeMet) != null }
    }

    @Test
    fun newAccountIsActivatedWithItsCodeAndSignsIn() {
        // Initialises the default FirebaseApp on the Robolectric application before the activity
        // is built, so code that asks Firebase for its default instance finds one.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        BackendStandIn().use { backend ->
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            signUpRui(activity)

            // A wrong code shows the server's message; the code the stand-in sent activates the account.
            activity.type(R.id.codeMet, "x")
            activity.findViewById<MyButton>(R.id.nextBt)!!.performClick()
            // The wait is on the toast's text, not on a toast existing, because an earlier toast
            // may already be the latest one.
            idleUntil { lastToast() == "Invalid or used code" }
            assertEquals("Invalid or used code", lastToast())
            val port = backend.url.trimEnd('/').substringAfterLast(':')
            // The outbox's last line is its newest message, the one from this sign-up. The code is
            // everything after Code: on that line.
            val sms = File(System.getProperty("java.io.tmpdir"), "gocharge-outbox-$port.log").readLines().last()
            activity.type(R.id.codeMet, sms.substringAfter("Code: "))
            activity.findViewById<MyButton>(R.id.nextBt)!!.performClick()
            // A successful activation moves on to a sign-in form, detected by loginButtonBt
            // appearing.
            idleUntil { activity.findViewById<MyButton>(R.id.loginButtonBt) != null }

            // On this sign-in form the phone field's id is phoneNumberEt, not the sign-up form's
            // phoneNumberMbn.
            activity.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!.setCountryCode("+351")
            activity.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!.findViewById<EditText>(R.id.editText)!!.setText("915555555")
            activity.type(R.id.passwordEt, "rui-pass")
            activity.findViewById<MyButton>(R.id.loginButtonBt)!!.performClick()
            // Signing in with the activated account finishes the activity. The test reads success
            // from isFinishing together with a result code of RESULT_OK.
            idleUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun aNewAccountsUserNameIsItsEmailNotItsPassword() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        BackendStandIn().use { backend ->
            val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
            signUpRui(activity)

            // The stand-in knows the new account by its e-mail; its password names no account.
            val signIn = { login: String ->
                val c = URL(backend.url + "api/wl/authenticate").openConnection() as java.net.HttpURLConnection
                c.requestMethod = "PUT"
                c.setRequestProperty("Content-Type", "application/json")
                c.doOutput = true
                c.outputStream.use { it.write("{\"username\":\"$login\",\"password\":\"rui-pass\"}".toByteArray()) }
                if (c.responseCode < 400) c.inputStream.bufferedReader().readText() else c.errorStream.bufferedReader().readText()
            }
            // signIn sends the JSON credentials with PUT to api/wl/authenticate and returns the
            // body. For status 400 and above it reads errorStream, because inputStream throws for
            // those. The account exists but is not yet activated: signing in with the e-mail
            // reaches it and gets server_user_not_active, while using the password as the name
            // matches no account.
            assertTrue(signIn("rui@example.org").contains("server_user_not_active"))
            assertTrue(signIn("rui-pass").contains("server_invalid_credentials"))
        }
    }

    @Test
    fun photoAsksForTheCameraThenTakesThePicture() {
        // No backend is started here, because the steps only involve the permission request, the
        // camera intent and its result.
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        activity.findViewById<MyButton>(R.id.createAccountBt)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's placeholder, which Glide loads in the background, is in before the picture is taken.
        val placeholder = { activity.findViewById<ImageView>(R.id.photoIv)!!.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request }
        var waits = 0
        // Waits up to 250 rounds of 20 ms (about 5 seconds) for the Glide request tagged on
        // photoIv to complete. If no request is tagged, placeholder() is null and the loop stops
        // at once.
        while (placeholder()?.isComplete == false && waits++ < 250) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // Without the camera allowed the photo asks for it; once allowed it opens the camera.
        activity.findViewById<View>(R.id.imageLl)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first click, made while CAMERA is not granted, must request exactly that one
        // permission.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.imageLl)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the intent the second click started for a result, so receiveResult below can
        // answer that same request.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The picture is returned as the data extra of the result. A 4 by 4 bitmap is enough,
        // since the assert only compares it with the bitmap photoIv ends up showing.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picture, (activity.findViewById<ImageView>(R.id.photoIv)!!.drawable as? BitmapDrawable)?.bitmap)
    }

    @Test
    fun newUserRegistersOnTheWebSignInConfirmsTheEmailAndSignsIn() {
        BackendStandIn().use { backend ->
            val device = Device()
            device.start()
            device.settle { device.top is OnBoardingActivity }
            // Back from the onboarding leads to LoginWebViewActivity. The wait also needs
            // web:password on screen, so the page itself has loaded and not just the activity.
            device.back()
            device.settle { device.top is LoginWebViewActivity && device.screen().contains("web:password") }
            // The sign-in page's Register link; its form sent with a field left empty shows the page's message.
            assertTrue(device.tap("web:Register"))
            device.settle()
            assertTrue(device.type("web:name", "") && device.type("web:email", "nova@example.org") &&
                device.type("web:password", "nova-pass"))
            assertTrue(device.tap("web:submit"))
            device.settle()
            assertTrue(device.screen().contains("Name, e-mail and password are required"))
            // The page comes back empty: the user fills it again.
            assertTrue(device.type("web:name", "Nova Silva") && device.type("web:email", "nova@example.org") &&
                device.type("web:password", "nova-pass") && device.tap("web:submit"))
            device.settle()
            // The app tells the user to open the e-mail and shows the sign-in page again.
            val screen = device.screen()
            // The screen dump is passed as the assertion message, so a failure shows what was on
            // screen.
            assertTrue(screen, screen.contains("Check your email") && screen.contains("\"Open email\"") &&
                screen.contains("web:username"))
            device.back()
            device.settle()
            // Not confirmed yet: the sign-in stays on its page; once the e-mail's link is opened it goes on.
            assertTrue(device.type("web:username", "nova@example.org") && device.type("web:password", "nova-pass"))
            // The tap's result is not asserted here. The refusal is checked on the screen after
            // settling, together with the top activity still being LoginWebViewActivity.
            device.tap("web:submit")
            device.settle()
            val refused = device.screen()
            assertTrue(refused, device.top is LoginWebViewActivity && refused.contains("The account is not confirmed yet"))
            // Same port extraction as in the activation test. The outbox's last line holds the
            // confirmation mail, and fetching the URL after its prefix confirms the account on the
            // backend, as opening the link would.
            val port = backend.url.trimEnd('/').substringAfterLast(':')
            val mail = File(System.getProperty("java.io.tmpdir"), "gocharge-outbox-$port.log").readLines().last()
            URL(mail.substringAfter("Confirm your account: ")).readText()
            assertTrue(device.type("web:username", "nova@example.org") && device.type("web:password", "nova-pass"))
            device.tap("web:submit")
            // With the account confirmed, the same credentials now take the user past the sign-in
            // to MapActivity.
            device.settle { device.top is MapActivity }
            assertTrue(device.top is MapActivity)
        }
    }
}
