/*
 * Drives the contracts screens end to end under Robolectric, each test against its own
 * BackendStandIn that use closes afterwards. openContracts stores a token, starts the app through
 * Device, waits for the map and starts ContractsActivity from it. openSeedContract and
 * requestPhysicalCard then go deeper into the seed contract's details, and each waits for a view
 * that marks the next screen before it returns. Results are checked three ways: the screen's views
 * and toasts, the backend's own HTTP answer, and a log file read from the temp directory whose
 * name carries the backend's port.
 */
package com.tallerio.contracts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import com.tallerio.map.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.tallerio.components.MyEditText
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ContractsTest {

    /**
     * JUnit makes a new test instance for each test, so no state is carried between tests through
     * this Device.
     */
    private val device = Device()

    /**
     * Passes quietMs = 0 to Device.settle, so each wait in this class only has to supply its
     * condition.
     */
    private fun settle(until: () -> Boolean) = device.settle(quietMs = 0, until = until)

    /**
     * Returns an empty string when the view is missing or has no text. A wait that compares it
     * with a name then stays false while the screen loads, instead of throwing.
     */
    private fun Activity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** The seed user's contracts, opened from the map as the account menu opens them. */
    private fun openContracts(): ContractsActivity {
        // commit() writes synchronously, so the token is stored before device.start() runs,
        // whereas apply() could still be pending at that point.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        settle { device.top is MapActivity }
        val map = device.top!!
        // The intent is sent from the map activity itself. FLAG_ACTIVITY_REORDER_TO_FRONT brings
        // an existing ContractsActivity in the task to the front instead of stacking a second one.
        map.startActivity(Intent(map, ContractsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        settle { device.top is ContractsActivity }
        return device.top as ContractsActivity
    }

    private fun openSeedContract(activity: ContractsActivity) {
        // Waits until the seed user's name has loaded in the list, and the assert right after
        // turns a timeout into a readable mismatch.
        settle { activity.text(R.id.nameTv) == "Ana Silva" }
        assertEquals("Ana Silva", activity.text(R.id.nameTv))
        // The click is performed on the image's parent, the row container, and not on the image
        // itself.
        activity.findViewById<View>(R.id.imageContractIv)!!.let { (it.parent as View).performClick() }
        // The card number view is the marker that the details have opened.
        settle { activity.findViewById<View>(R.id.cardNumberTv) != null }
    }

    @Test
    fun theContractsListShowsTheSeedContractAndItsDetails() {
        BackendStandIn().use {
            val activity = openContracts()
            openSeedContract(activity)
            assertEquals("PTGOC00000001", activity.text(R.id.cardNumberTv))
            val networks = activity.findViewById<android.view.ViewGroup>(R.id.networksLl)!!
            // Two network rows are expected. The row at index 1 is the one checked here, and a
            // later test changes the payment method of that same row.
            assertEquals(2, networks.childCount)
            assertEquals("MOBI.E", networks.getChildAt(1).findViewById<TextView>(R.id.networkNameTv)!!.text.toString())
            assertTrue(activity.findViewById<View>(R.id.requestPhysicalCardBt)!!.visibility == View.VISIBLE)
        }
    }

    private fun Activity.type(id: Int, text: String) {
        // setText replaces whatever the inner EditText held, so typing twice into one field keeps
        // only the second value.
        findViewById<MyEditText>(id)!!.editText.setText(text)
    }

    /**
     * Null when no toast has been shown yet or when its view has no text view with the library's
     * common text id. Waits compare it with the expected message, so null just keeps them waiting.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.obsatro.online.sdk.common.R.id.text)?.text?.toString()

    /** Requests the physical card from the seed contract's details with a delivery address. */
    private fun requestPhysicalCard(activity: ContractsActivity) {
        openSeedContract(activity)
        activity.findViewById<View>(R.id.requestPhysicalCardBt)!!.performClick()
        // The zip code field marks that the address form is open.
        settle { activity.findViewById<View>(R.id.zipCode) != null }
        // The email field comes prefilled before anything is typed.
        assertEquals("ana@example.org", activity.findViewById<MyEditText>(R.id.emailEt)!!.getInputText())
        activity.type(R.id.street, "Rua das Flores")
        activity.type(R.id.number, "12")
        // A Portuguese zip code takes its dash after the fourth digit as it is typed.
        activity.findViewById<com.hbb20.CountryCodePicker>(R.id.countryPicker)!!.setCountryForNameCode("PT")
        // The country is set to PT first, so typing "1200" leaves "1200-" in the field; the next
        // type call writes the whole "1200-195" over it.
        activity.type(R.id.zipCode, "1200")
        assertEquals("1200-", activity.findViewById<MyEditText>(R.id.zipCode)!!.getInputText())
        activity.type(R.id.zipCode, "1200-195")
        activity.type(R.id.city, "Lisboa")
        activity.findViewById<View>(R.id.okBt)!!.performClick()
        // The helper treats the request as done once the activate button is visible on the
        // details.
        settle { activity.findViewById<View>(R.id.activateCardBt)?.visibility == View.VISIBLE }
    }

    private fun outbox(backend: BackendStandIn): List<String> {
        // Takes the temp directory from TMPDIR, then TEMP, then TMP, and falls back to /tmp.
        val tmp = System.getenv("TMPDIR") ?: System.getenv("TEMP") ?: System.getenv("TMP") ?: "/tmp"
        val port = backend.url.trimEnd('/').substringAfterLast(':')
        // readLines throws when the file does not exist, which fails the test.
        return File(tmp, "gocharge-outbox-$port.log").readLines()
    }

    @Test
    fun aPhysicalCardRequestWithAnAddressIsRecordedAndItsNumberSent() {
        BackendStandIn().use { backend ->
            val activity = openContracts()
            requestPhysicalCard(activity)
            // The toast is read right after the request helper returns, so it is the request's own
            // message.
            assertEquals("Your physical card was requested", toast())
            // A direct GET with the same bearer token reads the contracts as the backend now holds
            // them, apart from anything the app's screens show.
            val c = URL(backend.url + "api/private/contracts?contractType=user").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer seed-token-u1")
            val held = c.inputStream.reader().readText()
            // Both substrings include the space after the colon, so they match only a body printed
            // with that spacing; the body itself is the failure message.
            assertTrue(held, held.contains("\"street\": \"Rua das Flores\"") && held.contains("\"cardType\": \"Virtual_Physical\""))
            // The last outbox line must carry street, zip code and city in this form. The house
            // number "12" is not part of the checked text.
            assertTrue(outbox(backend).last().contains("Rua das Flores, 1200-195 Lisboa"))
        }
    }

    @Test
    fun aPhysicalCardRequestWithoutAnAddressShowsTheBackendsMessageAndStaysOnTheForm() {
        BackendStandIn().use {
            val activity = openContracts()
            openSeedContract(activity)
            activity.findViewById<View>(R.id.requestPhysicalCardBt)!!.performClick()
            settle { activity.findViewById<View>(R.id.zipCode) != null }
            // OK is pressed with street, zip code and city all left empty.
            activity.findViewById<View>(R.id.okBt)!!.performClick()
            settle { toast() == "Fill in the street, zip code and city" }
            assertEquals("Fill in the street, zip code and city", toast())
            // The progress bar is hidden again after the refusal, and the zip field is still
            // present, so the form did not close.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
            assertTrue(activity.findViewById<View>(R.id.zipCode) != null)
        }
    }

    @Test
    fun theCardIsActivatedWithTheNumberSentAndAWrongNumberShowsTheMessage() {
        BackendStandIn().use { backend ->
            val activity = openContracts()
            requestPhysicalCard(activity)
            // The card number is the word after "its number " in the outbox's last line; a line
            // holding "its number 123 was" gives "123".
            val number = outbox(backend).last().substringAfter("its number ").substringBefore(" ")
            activity.findViewById<View>(R.id.activateCardBt)!!.performClick()
            settle { activity.findViewById<View>(R.id.cardNumberEt) != null }
            // The activation form arrives with the nifEt field already filled.
            assertEquals("123456789", activity.findViewById<MyEditText>(R.id.nifEt)!!.getInputText())

            // A ten-digit number of zeros is sent first to get the mismatch message.
            activity.type(R.id.cardNumberEt, "0000000000")
            activity.findViewById<View>(R.id.okBt)!!.performClick()
            settle { toast() == "The card number does not match the card we sent you" }
            assertEquals("The card number does not match the card we sent you", toast())

            // type overwrites the wrong number with the one taken from the outbox.
            activity.type(R.id.cardNumberEt, number)
            activity.findViewById<View>(R.id.okBt)!!.performClick()
            // The return to the details is marked by cardNumberTv reappearing. That view must then
            // show the activated number, and the physical card block must be gone.
            settle { activity.findViewById<View>(R.id.cardNumberTv) != null }
            assertEquals("Your card is active", toast())
            assertEquals(number, activity.text(R.id.cardNumberTv))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.physicalCardLl)!!.visibility)
        }
    }

    @Test
    fun aRoamingNetworkIsActivatedFromTheContractsDetails() {
        BackendStandIn().use {
            val activity = openContracts()
            openSeedContract(activity)
            val gireve = activity.findViewById<android.view.ViewGroup>(R.id.contractNetworkGireveItem)!!
            // Before the tap, the international network's row reads "inactive".
            assertEquals("inactive", gireve.findViewById<TextView>(R.id.networkStatusTv)!!.text.toString())
            device.tap("activateNetworkBt#1")
            // The international network's own row (GireveActivation) tells the server's answer.
            settle { device.screen().contains("messageTv") }
            assertTrue(device.screen().contains("messageTv MyTextView \"Gireve is active on this contract\""))
            // The row is looked up afresh after the answer. Its status must read active, and both
            // its activate button and its progress bar must be hidden.
            val row = activity.findViewById<android.view.ViewGroup>(R.id.contractNetworkGireveItem)!!
            assertEquals("active", row.findViewById<TextView>(R.id.networkStatusTv)!!.text.toString())
            assertEquals(View.GONE, row.findViewById<View>(R.id.activateNetworkBt)!!.visibility)
            assertEquals(View.GONE, row.findViewById<View>(R.id.progressBar)!!.visibility)
        }
    }

    @Test
    fun aNetworksPaymentMethodIsChangedToAnotherStoredCard() {
        BackendStandIn().use {
            val activity = openContracts()
            openSeedContract(activity)
            // Tapping the payment method of network row 1 opens the stored-card selector.
            activity.findViewById<android.view.ViewGroup>(R.id.networksLl)!!.getChildAt(1)
                .findViewById<View>(R.id.paymentMethodTv)!!.performClick()
            // Waits for two laid-out card rows; childCount counts the views in the layout, not the
            // adapter's items.
            settle { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.childCount == 2 }
            val cards = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
            assertEquals("****-4444", cards.getChildAt(1).findViewById<TextView>(R.id.numberTv)!!.text.toString())
            cards.getChildAt(1).performClick()
            activity.findViewById<View>(R.id.okBt)!!.performClick()
            // The selector stays until the backend has answered (the bar shows, then hides).
            settle { activity.viewModel.selectedContractState.value?.networks?.get(1)?.paymentMethodInfo?.lastFour == "4444" }
            // Back closes the selector and returns to the contract's details.
            device.back()
            settle { activity.findViewById<View>(R.id.networksLl) != null }
            val rows = activity.findViewById<android.view.ViewGroup>(R.id.networksLl)!!
            assertEquals("mc ****-4444", rows.getChildAt(1).findViewById<TextView>(R.id.paymentMethodTv)!!.text.toString())
            // Network row 1 and the international network item both show the new card, so the one
            // change reaches both rows.
            assertEquals("mc ****-4444", activity.findViewById<View>(R.id.contractNetworkGireveItem)!!
                .findViewById<TextView>(R.id.paymentMethodTv)!!.text.toString())
            // Back on the details, the answer's code in the seed's translations.
            settle { device.screen().contains("messageTv") }
            assertTrue(device.screen().contains("messageTv MyTextView \"The payment method was changed\""))
        }
    }
}
