package com.tallerio.wallet.paymentmethod

import android.content.Context
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.api.model.Card
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.af5
import com.obsatro.online.sdk.common.internal.c2
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.hf1
import com.obsatro.online.sdk.common.internal.j06
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.u60
import com.obsatro.online.sdk.common.internal.uk3
import com.obsatro.online.sdk.common.internal.ya1

class PaymentMethodViewModel(
    val repository: j06?,
    private val myPreference: do3,
    dataBse: AppDatabase,
    private val context: Context,
    language: String,
) : mx5() {

    // Room database instance
    val database = dataBse

    // Cards state, created on first access
    val cards: uk3<List<Card>> get() = cardsState.value
    private val cardsState: af5<uk3<List<Card>>> =
        hf1.K { uk3<List<Card>>() }

    private var firstLoad = true

    // Looks up the text for the given key; null when the result is empty
    fun localize(str: String): String? {
        val p = o14.z1(context, str, database.c())
        // An empty lookup result maps to null, so callers check one case for missing text rather
        // than both null and an empty string.
        return p.takeIf { it.isNotEmpty() }
    }

    /**
     * Because these hierarchies are sealed, a when expression over them needs no else branch, and
     * a new subclass will not compile until each such when handles it.
     */
    sealed class PaymentMethodsState {
        data class Success(val paymentMethods: PaymentMethodsApiResponse) : PaymentMethodsState()

        data class ShowError(val message: String?) : PaymentMethodsState()

        /**
         * Empty is an object, so every Empty is the same instance.
         */
        object Empty : PaymentMethodsState()
    }

    sealed class PaymentEvent {
        object Idle : PaymentEvent()
        object Done : PaymentEvent()
        data class ShowError(val message: String?) : PaymentEvent()
    }

    sealed class NavigationEvent {
        object Finish : NavigationEvent()
        object Dismiss : NavigationEvent()
        data class ShowError(val message: String?) : NavigationEvent()
    }

    sealed class ToastEvent {
        object Cleared : ToastEvent()
        object Hidden : ToastEvent()
        data class ShowError(val message: String?) : ToastEvent()
    }

    /**
     * Unlike PaymentMethodsState, this has no Empty case, so a finished load is always Success or
     * ShowError.
     */
    sealed class LoadState {
        object Loading : LoadState()
        data class Success(val paymentMethods: PaymentMethodsApiResponse) : LoadState()

        data class ShowError(val message: String?) : LoadState()
    }

    private val eventChannel = ya1.Q<PaymentEvent>(0, null, 7) as c2<PaymentEvent>
    private val eventFlow = u60(eventChannel)

    private val stateChannel = ya1.Q<PaymentEvent>(0, null, 7) as c2<PaymentEvent>
    private val stateFlow = u60(stateChannel)

    private val navigationChannel = ya1.Q<NavigationEvent>(0, null, 7) as c2<NavigationEvent>
    private val navigationFlow = u60(navigationChannel)

    private val toastChannel = ya1.Q<ToastEvent>(0, null, 7) as c2<ToastEvent>
    /**
     * Only the toast flow is public; the other flows are reachable only inside this class.
     */
    val toastFlow = u60(toastChannel)

    private val resultChannel = ya1.Q<PaymentEvent>(0, null, 7) as c2<PaymentEvent>
    private val resultFlow = u60(resultChannel)
}
