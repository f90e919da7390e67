/*
 * Exercises PaymentMethodViewModel directly, built through the app's view model factory, plus one
 * MB WAY screen flow through Device, all on BackendStandIn with the seed user's token. Suspending
 * calls run under runBlocking, while calls the view model launches in its own scope are awaited
 * with until, which idles the main looper until the expected state appears. Toast events and load
 * states are collected from the view model's flows, inside its own scope, before the calls that
 * emit them, so no emission is missed.
 */
package com.tallerio.wallet

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.makePrimary
import com.tallerio.AppComponent
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The payment methods' view model (PaymentMethodFragment, SavedCardFragment) on the backend
 * stand-in: a card the server doesn't hold is refused with an error and the list stays.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {

    /**
     * Polls check for up to 10 seconds, running pending main-looper tasks and sleeping 20 ms
     * between tries. It returns silently on timeout, so the assertion that follows is what reports
     * a failure.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun cardsAreListedMadeDefaultAndRemoved() {
        BackendStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("evio_api_token", "seed-token-u1").commit()
            // Created through the app's factory, the same way the screens obtain their instances.
            val model = AppComponent.get(app).viewModelFactory.create(PaymentMethodViewModel::class.java)
            val toasts = ArrayList<PaymentMethodViewModel.ToastEvent>()
            // The collector starts before any call, so every ToastEvent emitted later ends up in
            // toasts.
            model.viewModelScope.launch { model.navigationFlow.collect { toasts.add(it) } }
            // getPaymentMethodByUser suspends, so runBlocking returns only after cards has been
            // filled.
            runBlocking { model.getPaymentMethodByUser() }
            // The seed holds two cards, with c1 as the default.
            assertEquals(listOf("c1" to true, "c2" to false), model.cards.value!!.map { it.id to it.defaultPaymentMethod })
            // makePrimary runs in the view model's scope; its answer comes back on the main thread.
            model.makePrimary("c2")
            // Polls until the answer arrives and c2 is flagged as the default.
            until { model.cards.value!!.any { it.id == "c2" && it.defaultPaymentMethod } }
            assertEquals(listOf("c1" to false, "c2" to true), model.cards.value!!.map { it.id to it.defaultPaymentMethod })
            // A card the server doesn't hold: an error toast, and the list stays.
            model.makePrimary("c9")
            // Waits until the newest event is an error, then checks that the list still has both
            // cards.
            until { toasts.lastOrNull() is PaymentMethodViewModel.ToastEvent.ToastError }
            assertEquals(true, toasts.last() is PaymentMethodViewModel.ToastEvent.ToastError)
            assertEquals(2, model.cards.value!!.size)
            // deleteCard is awaited directly, so the list is already updated when runBlocking
            // returns.
            runBlocking { model.deleteCard("c1") }
            assertEquals(listOf("c2"), model.cards.value!!.map { it.id })
        }
    }

    @Test
    fun aStoredCardToAuthenticateLoadsAsItsPaymentMethods() {
        BackendStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("evio_api_token", "seed-token-u1").commit()
            val model = AppComponent.get(app).viewModelFactory.create(PaymentMethodViewModel::class.java)
            val states = ArrayList<PaymentMethodViewModel.LoadState>()
            model.viewModelScope.launch { model.paymentMethodsState.collect { states.add(it) } }
            // Idling lets the collector start before the request is launched.
            shadowOf(Looper.getMainLooper()).idle()
            // The card screen (AdyenFragment) asks for the expired card c2, as its var2 branch does.
            model.viewModelScope.launch { model.getCardsToAuthenticate("c2") }
            // Exactly two states are expected: Loading, then the result.
            until { states.size == 2 }
            assertEquals(PaymentMethodViewModel.LoadState.Loading, states[0])
            val answer = (states[1] as PaymentMethodViewModel.LoadState.Success).paymentMethods
            // Only the requested card comes back among the stored methods.
            assertEquals(listOf("c2"), answer.storedPaymentMethods!!.map { it.id })
        }
    }

    @Test
    fun mbWayShowsTheServersAnswerAndItsOkClosesTheScreen() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            // Taps through the right menu, the wallet, top-up, the first preset amount and the MB
            // WAY method, settling after each tap.
            for (id in listOf("rightMenuIv", "cardIv", "topUpIv", "amount1Tv", "itemMyWayLl")) {
                device.tap(id)
                device.settle()
            }
            device.tap("saveBt")
            // Waits until the screen description includes the message view, which appears once the
            // server has answered.
            device.settle { device.screen().contains("messageTv") }
            assertTrue(device.screen().contains("messageTv MyTextView \"Confirm the payment in the MB WAY app\""))
            assertTrue(device.screen().contains("WalletTopUpMbwayFragment"))
            // The dialog's right button is its OK; after tapping it, the MB WAY screen must be
            // gone.
            device.tap("rightButtonTv")
            device.settle()
            assertFalse(device.screen().contains("WalletTopUpMbwayFragment"))
        }
    }
}
