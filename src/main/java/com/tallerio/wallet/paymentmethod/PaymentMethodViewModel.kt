package com.tallerio.wallet.paymentmethod

import android.content.Context
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.api.model.Card
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.j06
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentMethodViewModel(
    val repository: j06?,
    private val myPreference: MyPreference,
    dataBse: AppDatabase,
    private val context: Context,
    language: String,
) : ViewModel() {

    // Room database instance
    val database = dataBse

    // Cards state, created on first access
    val cards: MutableLiveData<List<Card>> get() = cardsState.value
    private val cardsState: Lazy<MutableLiveData<List<Card>>> =
        lazy { MutableLiveData<List<Card>>() }

    private var firstLoad = true

    // Looks up the text for the given key; null when the result is empty
    fun localize(str: String): String? {
        val p = BundleUtils.getTranslation(context, str, database.translationDao())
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

    private val eventChannel = MutableSharedFlow<PaymentEvent>()
    private val eventFlow = eventChannel.asSharedFlow()

    private val stateChannel = MutableSharedFlow<PaymentEvent>()
    private val stateFlow = stateChannel.asSharedFlow()

    private val navigationChannel = MutableSharedFlow<NavigationEvent>()
    private val navigationFlow = navigationChannel.asSharedFlow()

    private val toastChannel = MutableSharedFlow<ToastEvent>()
    /**
     * Only the toast flow is public; the other flows are reachable only inside this class.
     */
    val toastFlow = toastChannel.asSharedFlow()

    private val resultChannel = MutableSharedFlow<PaymentEvent>()
    private val resultFlow = resultChannel.asSharedFlow()
}
