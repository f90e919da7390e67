/*
 * Walks the wallet the way a signed-in user would, on Device and BackendStandIn, and checks
 * results both on screen and by querying the same backend through the app's API service.
 * openWallet must run first in every test; topUp then opens the top-up screen and picks an amount
 * and a method. texts collects every shown TextView with a given id name, so repeated rows can be
 * compared as ordered lists. Messages the backend sends are read from an outbox file tied to the
 * backend's port, and toasts are read from Device's event log.
 */
package com.tallerio.wallet

import android.content.ClipboardManager
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import com.tallerio.wallet.paymentmethod.PaymentMethodActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The wallet's jobs as a signed-in user reaches them: the map's right menu, its card icon, then the
 * wallet screen's items; on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletFromStartTest {
    private val device = Device()
    /**
     * A getter, so each use looks up the current application's service instead of one captured
     * when the test was constructed.
     */
    private val api get() = AppComponent.get(RuntimeEnvironment.getApplication()).apiClient.service

    /**
     * Resolves the id name in the top activity's package, then walks the whole window's view tree
     * depth first in child order, keeping only shown TextViews with that id. It returns an empty
     * list when nothing matches.
     */
    private fun texts(id: String): List<String> {
        val resId = device.top!!.resources.getIdentifier(id, "id", device.top!!.packageName)
        val found = ArrayList<String>()
        fun walk(view: android.view.View) {
            if (view.id == resId && view.isShown && view is TextView) found.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(device.top!!.window.decorView)
        return found
    }

    /**
     * The newest Device event starting with "toast", or null if there is none.
     */
    private fun toast() = device.events.lastOrNull { it.startsWith("toast") }

    /**
     * The file sits in the temp directory and is keyed by port: for a url ending in ":8123/",
     * trimEnd and substringAfterLast give "8123", so the name is gocharge-outbox-8123.log.
     */
    private fun outbox(backend: BackendStandIn) = File(System.getProperty("java.io.tmpdir"),
        "gocharge-outbox-" + backend.url.trimEnd('/').substringAfterLast(':') + ".log")

    private fun openWallet() {
        // Stores the token before device.start so the app opens signed in.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        device.start()
        device.settle { device.top is MapActivity }
        device.tap("rightMenuIv")
        device.settle()
        device.tap("cardIv")
        // A non-empty balance means the wallet's data has arrived before the test goes on.
        device.settle { device.top is WalletActivity && texts("balanceTv").firstOrNull().orEmpty().isNotEmpty() }
    }

    private fun topUp(amountId: String, methodId: String) {
        device.tap("topUpIv")
        device.settle()
        // The amount and the method are tapped back to back; the single settle afterwards lets the
        // method's screen open.
        device.tap(amountId)
        device.tap(methodId)
        device.settle()
    }

    @Test
    fun walletAndFinancialTransactionsListTheSeedsRowsWithAmounts() {
        BackendStandIn().use {
            openWallet()
            device.tap("transactionsLl")
            // Waits until all three seed rows are drawn before comparing them.
            device.settle { texts("amountTv").size == 3 }
            assertEquals(listOf("-12.80 EUR", "-7.30 EUR", "20.00 EUR"), texts("amountTv"))
            assertEquals("Wallet transactions", texts("titleTv").last())
            // Goes back to the wallet so the second list is opened from the same place.
            device.back()
            device.settle()
            device.tap("transactionsFinancialLl")
            device.settle { texts("amountTv").size == 3 }
            assertEquals(listOf("debit · Wallet", "debit · Wallet", "credit · Card"), texts("transactionTypeTv"))
        }
    }

    @Test
    fun aSessionTheServerNoLongerTakesEndsOnTheTransactionsAndStartsAgain() {
        BackendStandIn().use {
            openWallet()
            val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // Swaps in a token the backend refuses while the wallet is already open, so the next
            // request is the first to fail.
            preferences.edit().putString("evio_api_token", "expired-token").commit()
            // Counts SplashScreenActivity starts in Device.started, so a restart shows up as one
            // more than before.
            fun splashes() = device.started.count { it.component?.className == SplashScreenActivity::class.java.name }
            val before = splashes()
            device.tap("transactionsLl")
            device.settle { splashes() > before }
            assertEquals(before + 1, splashes())
            // The failed session also clears the stored token.
            assertEquals(null, preferences.getString("evio_api_token", null))
        }
    }

    @Test
    fun automaticTopUpIsSavedFromItsSwitch() {
        BackendStandIn().use {
            openWallet()
            device.tap("switchAutoTopUpSc")
            device.settle()
            // Reads the wallet back from the backend to show that the switch change was saved, not
            // only shown.
            assertEquals(true, runBlocking { api.getWallet().body()!!.autoRecharger })
        }
    }

    @Test
    fun mbWayTopUpOf20AsksThePhoneAndCreditsTheWalletOnceConfirmed() {
        BackendStandIn().use { backend ->
            openWallet()
            topUp("amount1Tv", "itemMyWayLl")
            device.tap("saveBt")
            device.settle()
            // single fails if zero lines, or more than one line, mention MB WAY.
            val line = outbox(backend).readLines().single { it.contains("MB WAY") }
            assertTrue(line, line.startsWith("u1 MB WAY to +351912345678: confirm the payment of 20.00 EUR"))
            // The phone confirms (the stand-in plays the payment network); the wallet grows by 20.
            val confirm = java.net.URL(backend.url + "standin/topups/top1/confirm").openConnection() as java.net.HttpURLConnection
            confirm.requestMethod = "POST"
            assertEquals(200, confirm.responseCode)
            // The seed balance of 25.50 plus the 20 top-up gives 45.5; a delta of 0.0 demands an
            // exact match.
            assertEquals(45.5, runBlocking { api.getWallet().body()!!.amount!!.value!! }, 0.0)
        }
    }

    @Test
    fun mbReferenceIsMadeAndItsSmsReachesTheOutbox() {
        BackendStandIn().use { backend ->
            openWallet()
            topUp("amount1Tv", "itemMbReferenceLl")
            device.settle { texts("referenceTv").firstOrNull().orEmpty().isNotEmpty() }
            // The reference is generated, so it is read from the screen and then looked for inside
            // the SMS line.
            val reference = texts("referenceTv").single()
            assertEquals(listOf("21800"), texts("entityTv"))
            device.tap("sendSmsIv")
            device.settle { toast() != null }
            assertEquals("toast The reference was sent by SMS.", toast())
            assertEquals("u1 SMS to +351912345678: Multibanco entity 21800, reference $reference, amount 20.00 EUR",
                outbox(backend).readLines().single { it.contains("SMS") })
        }
    }

    @Test
    fun aTapOnTheMbReferenceCopiesIt() {
        BackendStandIn().use {
            openWallet()
            topUp("amount1Tv", "itemMbReferenceLl")
            device.settle { texts("referenceTv").firstOrNull().orEmpty().isNotEmpty() }
            device.tap("referenceTv")
            device.settle()
            val clipboard = device.top!!.getSystemService(ClipboardManager::class.java)!!
            // The clip's first item must equal the reference on screen.
            assertEquals(texts("referenceTv").single(), clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        }
    }

    @Test
    fun cardTopUpOf40WithTheSeedsCardRaisesTheBalanceAndAnExpiredCardIsRefused() {
        BackendStandIn().use {
            openWallet()
            topUp("amount2Tv", "itemCreditCardLl")
            // Waits until both seed cards are listed.
            device.settle { texts("numberTv") == listOf("****-1111", "****-4444") }
            device.tap("saveBt")
            // 25.50 plus 40 gives 65.50; also requiring WalletActivity on top means the card
            // screen has closed.
            device.settle { device.top is WalletActivity && texts("balanceTv") == listOf("65.50 EUR") }
            assertEquals(listOf("65.50 EUR"), texts("balanceTv"))
            // The expired card is refused by the card processor; the balance stays.
            topUp("amount2Tv", "itemCreditCardLl")
            device.settle { texts("numberTv").size == 2 }
            // Picks the second card in the list, the expired one, before paying.
            device.tap("numberTv#2")
            device.tap("saveBt")
            device.settle { toast() != null }
            assertEquals("toast The card payment was refused.", toast())
            // The balance is still the 65.5 reached by the first top-up.
            assertEquals(65.5, runBlocking { api.getWallet().body()!!.amount!!.value!! }, 0.0)
        }
    }

    @Test
    fun cardsAreMadeDefaultRemovedAndAdded() {
        BackendStandIn().use {
            openWallet()
            device.tap("paymentMethodsLl")
            device.settle { device.top is PaymentMethodActivity && texts("numberTv").size == 2 }
            // After tapping the second card's primary control, the backend is asked which cards
            // are default, and only c2 should be.
            device.tap("primaryTv#2")
            device.settle()
            assertEquals(listOf("c2"), runBlocking { api.getStoredPaymentMethods().body()!! }.filter { it.defaultPaymentMethod }.map { it.id })
            // The first card's sheet removes it once the user says yes, and closes.
            device.tap("numberTv")
            device.settle()
            device.tap("removeTv")
            device.settle()
            device.tap("rightButtonTv")
            // Once the removal is confirmed, the list shrinks to the remaining card.
            device.settle { texts("numberTv") == listOf("****-4444") }
            assertEquals(listOf("****-4444"), texts("numberTv"))
            // The only card left is not removed.
            device.tap("numberTv")
            device.settle()
            device.tap("removeTv")
            device.settle { toast() != null }
            assertEquals("toast Your only card can't be removed.", toast())
            // Clears the events so that the next toast check cannot match this message.
            device.events.clear()
            device.back()
            device.settle()
            // A card is added through the card drop-in; a wrong security code is refused first.
            device.tap("addBt")
            // Waits until the card form has been attached and its fields exist.
            device.settle { texts("adyenCardNumberEt").isNotEmpty() }
            device.type("adyenCardNumberEt", "4111 1111 1111 1111")
            device.type("adyenExpiryDateEt", "03/30")
            device.type("adyenSecurityCodeEt", "000")
            device.type("adyenHolderNameEt", "Ana Silva")
            device.tap("adyenPayBt")
            device.settle { toast() != null }
            assertEquals("toast The card payment was refused.", toast())
            // Only the security code is retyped; the other fields keep their values from the
            // refused attempt.
            device.type("adyenSecurityCodeEt", "737")
            device.tap("adyenPayBt")
            device.settle { device.top is PaymentMethodActivity && texts("numberTv").size == 2 }
            // The new card is listed after the card that was already there.
            assertEquals(listOf("****-4444", "****-1111"), texts("numberTv"))
        }
    }
}
