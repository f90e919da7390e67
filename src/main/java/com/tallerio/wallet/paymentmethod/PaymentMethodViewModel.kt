package com.tallerio.wallet.paymentmethod

import android.content.Context
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.api.model.Card
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.BillingProfileRepository
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.DeleteCardPaymentJob
import com.obsatro.online.sdk.common.internal.ExpiredCardsCoroutine
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.PossiblePaymentMethodsFetch
import com.obsatro.online.sdk.common.internal.WalletRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.coroutineScope

class PaymentMethodViewModel(
    val repository: WalletRepository?,
    private val myPreference: MyPreference,
    dataBse: AppDatabase,
    val context: Context,
    language: String,
) : ViewModel() {

    // Room database instance
    val database2 = dataBse

    /** The repository, under the name the payment-method jobs read it by. */
    val database: BillingProfileRepository get() = repository!!

    // Cards state, created on first access
    val cards: MutableLiveData<List<Card>> get() = cardsState.value
    private val cardsState: Lazy<MutableLiveData<List<Card>>> =
        lazy { MutableLiveData<List<Card>>() }

    /**
     * Whether the user may add credit cards: PaymentMethodActivity sets it from its start.
     */
    var firstLoad = true

    // Looks up the text for the given key; null when the result is empty
    fun localize(str: String): String? {
        val p = BundleUtils.getTranslation(context, str, database2.translationDao())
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
        data class ToastError(val message: String?) : ToastEvent()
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

    val eventChannel = MutableSharedFlow<PaymentEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    val stateChannel = MutableSharedFlow<NavigationEvent>()
    val stateFlow = stateChannel.asSharedFlow()

    val navigationChannel = MutableSharedFlow<ToastEvent>()
    val navigationFlow = navigationChannel.asSharedFlow()

    val toastChannel = MutableSharedFlow<LoadState>()
    /**
     * Only the toast flow is public; the other flows are reachable only inside this class.
     */
    val toastFlow = toastChannel.asSharedFlow()

    val resultChannel = MutableSharedFlow<LoadState>()
    private val resultFlow = resultChannel.asSharedFlow()

    /**
     * Fetches the user's stored cards into cards; eventFlow tells the list: Done while it loads,
     * then Idle, or ShowError.
     */
    suspend fun getPaymentMethodByUser() {
        com.obsatro.online.sdk.common.internal.getPaymentMethods(this)
    }

    /** The user's stored cards, as PaymentMethodCollector takes them. */
    fun getPaymentMethods(): Flow<EvsResult<List<Card>>> =
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = repository!!.a.service.getStoredPaymentMethods()
        }.asFlow<List<Card>>().flowOn(Dispatchers.IO)

    /**
     * Removes the card; the server answers with the remaining cards, which replace cards. The
     * outcome goes to stateFlow: Finish while it runs, then Dismiss, or ShowError.
     */
    suspend fun deleteCard(cardId: String) {
        DeleteCardPaymentJob(this, cardId).run()
    }

    /**
     * The payment methods for the card screen (AdyenFragment): Loading, then Success, or ShowError; those on
     * offer for a new card come on toastFlow, a stored card's to authenticate on resultFlow.
     */
    val paymentMethodsState = merge(toastFlow, resultFlow)

    /** The app's preferences, where the card screen keeps the web view's user agent. */
    val preference: MyPreference
        get() = myPreference

    /**
     * Fetches the payment methods on offer for a new card into paymentMethodsState.
     */
    suspend fun getPaymentMethods3ds() {
        PossiblePaymentMethodsFetch(this).run()
    }

    /**
     * Fetches the stored card cardId, as a payment method to authenticate, into
     * paymentMethodsState.
     */
    suspend fun getCardsToAuthenticate(cardId: String?) {
        coroutineScope { ExpiredCardsCoroutine(this@PaymentMethodViewModel, cardId ?: "").invoke(this) }
    }
}
