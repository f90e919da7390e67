/*
 * Drives the billing profile edit form from start to finish on Robolectric against BackendStandIn,
 * reaching it the way a signed-in user does: map, right menu, wallet, billing profile, then edit.
 * Each test opens its own backend inside use, so the backend is closed when the test ends. Each
 * test then calls openBillingEdit, which must run first because every helper reads device.top, the
 * activity currently on top. Waits go through settle with a condition rather than a fixed delay,
 * so assertions read views only after the backend's answer has been drawn.
 */
package com.tallerio.wallet

import android.text.InputType
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.hbb20.CountryCodePicker
import com.tallerio.api.model.GenericKeyValue
import com.tallerio.components.MyEditText
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingEditTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh Device and no screen
     * state carries over.
     */
    private val device = Device()

    /**
     * Every wait in this class goes through here, passing quietMs as 0 together with the caller's
     * condition.
     */
    private fun settle(until: () -> Boolean) = device.settle(quietMs = 0, until = until)

    /**
     * A missing view or null text yields an empty string, so this can be polled inside settle
     * conditions before the screen exists.
     */
    private fun text(id: Int): String = device.top!!.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /**
     * Returns null when no toast has been shown or when its view holds no TextView with the SDK's
     * common text id.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.obsatro.online.sdk.common.R.id.text)?.text?.toString()

    /** The seed user's billing profile, from the wallet, and its edit form. */
    private fun openBillingEdit() {
        // The token must be stored before device.start so the app starts signed in as the seed
        // user; commit writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        settle { device.top is MapActivity }
        device.tap("rightMenuIv")
        device.settle()
        device.tap("cardIv")
        // A non-empty balance shows that the wallet has loaded from the backend before the billing
        // item is tapped.
        settle { device.top is WalletActivity && text(R.id.balanceTv).isNotEmpty() }
        device.tap("billingProfileLl")
        // The seed profile's tax number on screen marks the profile as loaded.
        settle { text(R.id.nifTv) == "123456789" }
        device.tap("editIv")
        // The form is ready once its tax field holds the loaded value, so values typed after this
        // replace what was loaded.
        settle { device.top!!.findViewById<MyEditText>(R.id.nifEt)?.getInputText() == "123456789" }
    }

    /**
     * Sets the inner EditText of a MyEditText; the !! throws if the id is not on the top screen.
     */
    private fun type(id: Int, value: String) = device.top!!.findViewById<MyEditText>(id)!!.editText.setText(value)

    @Test
    fun theEditedNameAndTaxNumberAreSavedAndShownAgain() {
        BackendStandIn().use {
            openBillingEdit()
            type(R.id.nameEt, "Ana Costa")
            type(R.id.nifEt, "987654321")
            device.tap("saveBt")
            // The new name on the profile screen shows that the save round trip has finished.
            settle { text(R.id.nameBillingTv) == "Ana Costa" }
            assertEquals("Ana Costa", text(R.id.nameBillingTv))
            assertEquals("987654321", text(R.id.nifTv))
            // The save kept the profile's client type (a private person, the seed's).
            device.tap("editIv")
            // After the form reopens, waits for the client type spinner to have a selection before
            // reading it.
            settle { device.top!!.findViewById<Spinner>(R.id.clientTypeSp)?.selectedItem != null }
            assertEquals("PRIVATECUSTOMER", (device.top!!.findViewById<Spinner>(R.id.clientTypeSp)!!.selectedItem as GenericKeyValue).key)
        }
    }

    @Test
    fun aTaxNumberTheBackendRefusesShowsTheMessageAndKeepsTheForm() {
        BackendStandIn().use {
            openBillingEdit()
            // A five-digit tax number, which the backend refuses.
            type(R.id.nifEt, "12345")
            device.tap("saveBt")
            settle { toast() != null }
            assertEquals("The tax number is not valid", toast())
            // The tax field is still visible, so the form stayed open after the refusal.
            assertEquals(View.VISIBLE, device.top!!.findViewById<View>(R.id.nifEt)!!.visibility)
        }
    }

    @Test
    fun theFormListsTheSeedsBillingPeriodsAndSavesTheChosenOne() {
        BackendStandIn().use {
            openBillingEdit()
            val periods = device.top!!.findViewById<Spinner>(R.id.periodSp)!!
            // Reads the spinner's keys in adapter order; the seed offers exactly these two.
            assertEquals(listOf("AD_HOC", "MONTHLY"), (0 until periods.count).map { (periods.getItemAtPosition(it) as GenericKeyValue).key })
            device.tap("periodSp")
            device.settle()
            device.tap("\"After each session\"")
            device.settle()
            device.tap("saveBt")
            // After saving, the profile shows the chosen period's display text, not its key.
            settle { text(R.id.billingProfilePeriodTv) == "After each session" }
            assertEquals("After each session", text(R.id.billingProfilePeriodTv))
        }
    }

    @Test
    fun theTaxNumberTakesTheKeyboardOfTheChosenCountry() {
        BackendStandIn().use {
            openBillingEdit()
            // The seed's keyboards: Portugal's tax number is numeric, Spain's is not.
            val nif = device.top!!.findViewById<MyEditText>(R.id.nifEt)!!
            // Polls because the numeric input type may be applied only after the form has been
            // filled in.
            settle { nif.editText.inputType == InputType.TYPE_CLASS_NUMBER }
            assertEquals(InputType.TYPE_CLASS_NUMBER, nif.editText.inputType)
            // Sets the country directly on the picker; the following settle lets the form react
            // and switch the field to plain text.
            device.top!!.findViewById<CountryCodePicker>(R.id.countryPicker)!!.setCountryForNameCode("ES")
            device.settle()
            assertEquals(InputType.TYPE_CLASS_TEXT, nif.editText.inputType)
        }
    }
}
