package com.tallerio.wallet

import android.content.Context
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.api.model.CountryKeyboard
import com.tallerio.api.model.Wallet
import com.tallerio.api.model.Amount
import com.tallerio.api.model.request.PaymentCardRequest
import com.tallerio.api.model.request.WalletMbWayRequest
import com.tallerio.api.model.responses.WalletMbReferenceResponse
import com.tallerio.api.model.responses.WalletMbWayResponse
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.MbWayWalletCall
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.FinancialTransactionsCoroutine
import com.obsatro.online.sdk.common.internal.WalletCreator
import com.obsatro.online.sdk.common.internal.WalletFetcher
import com.obsatro.online.sdk.common.internal.loadTransactions
import com.obsatro.online.sdk.common.internal.makePayment
import com.obsatro.online.sdk.common.internal.requestSmsReference
import com.obsatro.online.sdk.common.internal.WalletRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.updateBillingProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModel for wallet management.
 */
class WalletViewModel(
    internal val repository: WalletRepository,
    private val myPreference: MyPreference,
    val dataBse: AppDatabase,
    internal val context: Context,
    language: String
) : ViewModel() {

    /**
     * Wallet load state. It starts from Loading rather than Idle, and Success may carry a null
     * wallet.
     */
    sealed class WalletResult {
        object Loading : WalletResult()
        data class Success(val wallet: Wallet?) : WalletResult()
        data class ShowError(val message: String?) : WalletResult()
    }

    /**
     * Completed carries no data. A failure carries only a message, which may be null.
     */
    sealed class TopUpResult {
        object Idle : TopUpResult()
        object Completed : TopUpResult()
        data class ShowError(val message: String?) : TopUpResult()
    }

    sealed class TransferResult {
        object Idle : TransferResult()
        object Completed : TransferResult()
        data class ShowError(val message: String?) : TransferResult()
    }

    sealed class PayResult {
        object Idle : PayResult()
        object Completed : PayResult()
        data class ShowError(val message: String?) : PayResult()
    }

    sealed class CardsResult {
        object Idle : CardsResult()
        data class Success(val data: List<Card>) : CardsResult()
        data class ShowError(val message: String?) : CardsResult()
    }

    sealed class ProfileResult {
        object Idle : ProfileResult()
        object Completed : ProfileResult()
        data class ShowError(val message: String?) : ProfileResult()
    }

    /**
     * Success may hold a null reference response, so observers must handle that case.
     */
    sealed class ReferenceResult {
        object Idle : ReferenceResult()
        data class Success(val walletReference: WalletMbReferenceResponse?) : ReferenceResult()
        data class ShowError(val message: String?) : ReferenceResult()
    }

    sealed class PeriodsResult {
        object Idle : PeriodsResult()
        data class Success(val periods: List<BillingProfile.BillingPeriod>?) : PeriodsResult()
        data class ShowError(val message: String?) : PeriodsResult()
    }

    sealed class CountriesResult {
        object Idle : CountriesResult()
        data class Success(val items: List<CountryKeyboard>) : CountriesResult()
        data class ShowError(val message: String?) : CountriesResult()
    }

    sealed class DeleteState {
        object Idle : DeleteState()
        object Completed : DeleteState()
        data class ShowError(val message: String?) : DeleteState()
    }

    /**
     * The two error variants let observers tell the Nif-specific error apart from a general one.
     */
    sealed class NifResult {
        object Idle : NifResult()
        object Completed : NifResult()
        data class ShowErrorNif(val message: String?) : NifResult()
        data class ShowError(val message: String?) : NifResult()
    }

    sealed class MessageState {
        object Idle : MessageState()

        data class Success(val message: String?) : MessageState()

        data class ShowError(val message: String?) : MessageState()
    }

    sealed class UiEvent {
        data class ShowError(val message: String?) : UiEvent()
        object IdleEvent : UiEvent()
        object DismissEvent : UiEvent()
    }

    /**
     * True only when myPreference.getApiToken() returned a non-empty string. It is set once, in init.
     */
    @JvmField
    var isLoggedIn: Boolean
    /**
     * Each holder is built in init from its matching factory object. The typed getters below cast
     * what these hold.
     */
    private val walletFlowLazy: Lazy<Any?>
    private val counterFlowLazy: Lazy<Any?>
    private val cardListFlow: Lazy<Any?>
    private val secondaryWalletFlowLazy: Lazy<Any?>
    private val transactionsFlowLazy: Lazy<Any?>
    private val billingPeriodsFlowLazy: Lazy<Any?>
    private val billingProfileFlowLazy: Lazy<Any?>
    /**
     * Currently selected language.
     */
    var language: String?
    var countries: List<CountryKeyboard>? = null
    /**
     * Cards state flow.
     */
    val cardsStateFlow: SharedFlow<Any?>
    /**
     * Add card state flow.
     */
    val addCardFlow: SharedFlow<Any?>
    /**
     * Delete card state flow.
     */
    val deleteCardFlow: SharedFlow<Any?>
    /**
     * Top-up state flow.
     */
    val topUpFlow: SharedFlow<Any?>
    /**
     * Transfer state flow.
     */
    val transferFlow: SharedFlow<Any?>
    /**
     * Withdraw state flow.
     */
    val withdrawFlow: SharedFlow<Any?>
    /**
     * Pay state flow.
     */
    val payFlow: SharedFlow<Any?>
    /**
     * Refund state flow.
     */
    val refundFlow: SharedFlow<Any?>
    /**
     * Profile state flow.
     */
    val profileFlow: SharedFlow<Any?>
    /**
     * Reference state flow.
     */
    val referenceFlow: SharedFlow<Any?>
    /**
     * History state flow.
     */
    val historyFlow: SharedFlow<Any?>
    /**
     * Billing state flow.
     */
    val billingFlow: SharedFlow<Any?>
    /**
     * Statement state flow.
     */
    val statementFlow: SharedFlow<Any?>
    /**
     * Each channel is the same object as the source wrapped by its public shared flow of the same
     * name.
     */
    private val cardsChannel: MutableSharedFlow<Any?>
    private val addCardChannel: MutableSharedFlow<Any?>
    private val deleteCardChannel: MutableSharedFlow<Any?>
    internal val topUpChannel: MutableSharedFlow<Any?>
    private val transferChannel: MutableSharedFlow<Any?>
    internal val withdrawChannel: MutableSharedFlow<Any?>
    private val payChannel: MutableSharedFlow<Any?>
    internal val refundChannel: MutableSharedFlow<Any?>
    internal val profileChannel: MutableSharedFlow<Any?>
    internal val referenceChannel: MutableSharedFlow<Any?>
    private val historyChannel: MutableSharedFlow<Any?>
    internal val billingChannel: MutableSharedFlow<Any?>
    private val statementChannel: MutableSharedFlow<Any?>

    /**
     * This unchecked cast holds only because secondaryWalletFlowLazy is built from
     * SecondaryWalletFlowFactory, which yields MutableLiveData<Wallet>. Changing either side alone surfaces
     * only where the values are used.
     */
    internal val secondaryWalletFlow: MutableLiveData<Wallet>
        get() = secondaryWalletFlowLazy.value as MutableLiveData<Wallet>

    /**
     * The cast relies on TransactionsFlowFactory yielding MutableLiveData<List<Wallet.Transaction>>.
     */
    internal val transactionsFlow: MutableLiveData<List<Wallet.Transaction>>
        get() = transactionsFlowLazy.value as MutableLiveData<List<Wallet.Transaction>>

    /**
     * The cast relies on WalletFlowFactory yielding MutableLiveData<Wallet>.
     */
    val walletLiveData: MutableLiveData<Wallet>
        get() = walletFlowLazy.value as MutableLiveData<Wallet>
    /**
     * The cast relies on BillingPeriodsFlowFactory yielding this exact list type.
     */
    internal val billingPeriodsFlow: MutableLiveData<List<BillingProfile.BillingPeriod>>
        get() = billingPeriodsFlowLazy.value as MutableLiveData<List<BillingProfile.BillingPeriod>>
    /**
     * The cast relies on BillingProfileFlowFactory yielding MutableLiveData<BillingProfile>.
     */
    internal val billingProfileFlow: MutableLiveData<BillingProfile>
        get() = billingProfileFlowLazy.value as MutableLiveData<BillingProfile>
    /**
     * The cast relies on CounterFlowFactory yielding MutableLiveData<Int>.
     */
    internal val counterFlow: MutableLiveData<Int>
        get() = counterFlowLazy.value as MutableLiveData<Int>

    init {
        val existingToken = myPreference.getApiToken()
        // Null and an empty string both count as absent. For example, f() returning "" gives
        // false.
        isLoggedIn = !(existingToken == null || existingToken.length == 0)
        // Each holder gets its own factory, and the getters above depend on this exact pairing for
        // their casts.
        walletFlowLazy = lazy(WalletFlowFactory)
        counterFlowLazy = lazy(CounterFlowFactory)
        cardListFlow = lazy(CardListFlowFactory)
        secondaryWalletFlowLazy = lazy(SecondaryWalletFlowFactory)
        transactionsFlowLazy = lazy(TransactionsFlowFactory)
        PreferenceUtils.getUser(myPreference)
        // The value comes from the constructor's language argument.
        this.language = language
        billingPeriodsFlowLazy = lazy(BillingPeriodsFlowFactory)
        billingProfileFlowLazy = lazy(BillingProfileFlowFactory)
        // All thirteen sources use identical arguments. The channel and public flow of each group
        // share one source, so change the three lines together.
        val cardsSource = MutableSharedFlow<Any?>()
        cardsChannel = cardsSource
        cardsStateFlow = cardsSource.asSharedFlow()
        val addCardSource = MutableSharedFlow<Any?>()
        addCardChannel = addCardSource
        addCardFlow = addCardSource.asSharedFlow()
        val deleteCardSource = MutableSharedFlow<Any?>()
        deleteCardChannel = deleteCardSource
        deleteCardFlow = deleteCardSource.asSharedFlow()
        val topUpSource = MutableSharedFlow<Any?>()
        topUpChannel = topUpSource
        topUpFlow = topUpSource.asSharedFlow()
        val transferSource = MutableSharedFlow<Any?>()
        transferChannel = transferSource
        transferFlow = transferSource.asSharedFlow()
        val withdrawSource = MutableSharedFlow<Any?>()
        withdrawChannel = withdrawSource
        withdrawFlow = withdrawSource.asSharedFlow()
        val paySource = MutableSharedFlow<Any?>()
        payChannel = paySource
        payFlow = paySource.asSharedFlow()
        val refundSource = MutableSharedFlow<Any?>()
        refundChannel = refundSource
        refundFlow = refundSource.asSharedFlow()
        val profileSource = MutableSharedFlow<Any?>()
        profileChannel = profileSource
        profileFlow = profileSource.asSharedFlow()
        val referenceSource = MutableSharedFlow<Any?>()
        referenceChannel = referenceSource
        referenceFlow = referenceSource.asSharedFlow()
        val historySource = MutableSharedFlow<Any?>()
        historyChannel = historySource
        historyFlow = historySource.asSharedFlow()
        val billingSource = MutableSharedFlow<Any?>()
        billingChannel = billingSource
        billingFlow = billingSource.asSharedFlow()
        val statementSource = MutableSharedFlow<Any?>()
        statementChannel = statementSource
        statementFlow = statementSource.asSharedFlow()
    }

    /**
     * Fetches the wallet with its transactions into secondaryWalletFlow; profileFlow tells the wallet
     * transactions screen: Idle while it loads, then Completed, or ShowError.
     */
    fun loadWalletTransactions() {
        viewModelScope.launch { loadTransactions() }
    }

    /**
     * Fetches the user's financial transactions into transactionsFlow; refundFlow tells the
     * financial transactions screen: Idle while it loads, then Completed, or ShowError.
     */
    fun getTransactions() {
        viewModelScope.launch { FinancialTransactionsCoroutine(this@WalletViewModel).run() }
    }

    /**
     * Fetches the user's wallet into walletLiveData. cardsStateFlow tells the wallet screen: DismissEvent
     * while it loads, then IdleEvent, or ShowError.
     */
    suspend fun fetchWallet() {
        collectWallet(WalletFetcher(repository).asFlow())
    }

    /**
     * The wallet a call answers with into walletLiveData; cardsStateFlow tells the wallet screen.
     */
    private suspend fun collectWallet(flow: Flow<EvsResult<Wallet>>) {
        flow.flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                EvsResult.Loading -> cardsChannel.emit(UiEvent.DismissEvent)
                is EvsResult.Success -> {
                    walletLiveData.value = result.data
                    cardsChannel.emit(UiEvent.IdleEvent)
                }
                is EvsResult.Error -> cardsChannel.emit(
                    UiEvent.ShowError(localize(result.message) ?: localize("generic_errorMessage"))
                )
                EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                    LogoutListener(context, context).onUpdate()
                }
            }
        }
    }

    /**
     * Fetches the wallet in the model's own scope (the card top-up asks for it, as the wallet
     * screen does on resume).
     */
    fun loadWallet() {
        viewModelScope.launch { fetchWallet() }
    }

    /**
     * Fetches the user's stored cards for the card top-up; payFlow tells it: Idle while they load,
     * then Success with the cards, or ShowError.
     */
    suspend fun getPaymentMethods() {
        repository.observeCards().collect { result ->
            when (result) {
                EvsResult.Loading -> payChannel.emit(CardsResult.Idle)
                is EvsResult.Success -> payChannel.emit(CardsResult.Success(result.data))
                is EvsResult.Error -> payChannel.emit(
                    CardsResult.ShowError(localize(result.message) ?: localize("generic_errorMessage"))
                )
                EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                    LogoutListener(context, context).onUpdate()
                }
            }
        }
    }

    /**
     * Tops the wallet up by the chosen amount (counterFlow) with the stored card cardId
     * (PaymentCardCall); withdrawFlow tells the card top-up: Idle while it is paid, then Completed,
     * or ShowError with the refusal.
     */
    suspend fun payWithCard(cardId: String) {
        val request = PaymentCardRequest(
            Amount(currency.value ?: "EUR", counterFlow.value?.toDouble()),
            PaymentCardRequest.PaymentMethod(cardId)
        )
        makePayment(request)
    }

    /** The app's preferences, where the screens read the signed-in user. */
    val preferences: MyPreference
        get() = myPreference

    /**
     * Asks the backend for a Multibanco reference to pay amount into the wallet; referenceFlow tells
     * the MB reference screen: Idle while it loads, then Success with entity, reference and amount,
     * or ShowError.
     */
    suspend fun fetchBalance(amount: Int?, currency: String) {
        referenceChannel.emit(ReferenceResult.Idle)
        try {
            val response = repository.a.service.generateMBWayPaymentReference(
                WalletMbWayRequest(Amount(currency, amount?.toDouble()), null)
            )
            if (response.isSuccessful) {
                referenceChannel.emit(ReferenceResult.Success(response.body()))
            } else {
                referenceChannel.emit(ReferenceResult.ShowError(response.message()))
            }
        } catch (e: Exception) {
            referenceChannel.emit(ReferenceResult.ShowError(e.message))
        }
    }

    /**
     * Asks the backend for an MB WAY payment of the chosen amount on phone; deleteCardFlow tells the
     * MB WAY screen: Idle while it is sent, then Success with the backend's status, or ShowError.
     */
    fun sendMbWayRequest(phone: String) {
        viewModelScope.launch {
            MbWayWalletCall(repository, "EUR", counterFlow.value, phone)
                .asFlow<WalletMbWayResponse>().flowOn(Dispatchers.IO).collect { result ->
                    when (result) {
                        EvsResult.Loading -> deleteCardChannel.emit(MessageState.Idle)
                        is EvsResult.Success -> deleteCardChannel.emit(MessageState.Success(result.data?.statusMessage))
                        is EvsResult.Error -> deleteCardChannel.emit(
                            MessageState.ShowError(localize(result.message) ?: localize("generic_errorMessage"))
                        )
                        EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                            LogoutListener(context, context).onUpdate()
                        }
                    }
                }
        }
    }

    /**
     * Sends the Multibanco reference to the phone by SMS (WalletSmsReferenceJob); topUpFlow tells
     * the MB reference screen: DeleteState Idle while it is sent, then Completed, or ShowError.
     */
    fun sendSmsReference(prefix: String?, mobile: String, reference: String) {
        viewModelScope.launch { requestSmsReference(prefix, mobile, reference) }
    }

    /**
     * The signed-in user's name and e-mail, as the billing-profile screen shows them.
     */
    class Customer(val firstNameDecrypted: String?, val emailDecrypted: String?)

    val customerFlow: Customer
        get() = PreferenceUtils.getUser(myPreference).let { Customer(it?.getName(), it?.getEmail()) }

    class BillingPeriodLabel(val label: String?)

    /**
     * The stored profile's billing period among the loaded ones, by its translation (or its code).
     */
    val currentLesserBillingPeriod: BillingPeriodLabel
        get() {
            val code = billingProfileFlow.value?.billingPeriod
            val period = billingPeriodsFlow.value?.firstOrNull { it.billingPeriod == code }
            return BillingPeriodLabel(period?.translationKey?.let { localize(it) } ?: code)
        }

    /**
     * Fetches the user's billing profile into billingProfileFlow; the outcome goes to historyFlow.
     */
    suspend fun loadBillingProfile() {
        repository.observeBillingProfile(myPreference.getUserId() ?: "").collect { result ->
            when (result) {
                EvsResult.Loading -> historyChannel.emit(PayResult.Idle)
                is EvsResult.Success -> {
                    billingProfileFlow.value = result.data
                    historyChannel.emit(PayResult.Completed)
                }
                is EvsResult.Error -> historyChannel.emit(
                    PayResult.ShowError(localize(result.message) ?: localize("generic_errorMessage"))
                )
                EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                    LogoutListener(context, context).onUpdate()
                }
            }
        }
    }

    /**
     * An empty lookup result maps to null, so callers test for null rather than for "".
     */
    fun localize(key: String?): String? {
        val localized = BundleUtils.getTranslation(context, key, dataBse.translationDao())
        if (localized.length == 0) return null
        return localized
    }

    /**
     * The top-up's currency and the payment method picked on the top-up screen (its item 7, 8 or 9),
     * which the payment screen reads.
     */
    val currency = MutableLiveData<String>()
    var setPaymentMethod: Int? = null

    /**
     * True when the chosen top-up amount (counterFlow) is below MIN_AMOUNT_ADD.
     */
    fun amountLessThanMin(): Boolean = (counterFlow.value ?: 0) < MIN_AMOUNT_ADD

    /**
     * Saves the automatic recharge setting; the wallet the backend answers with replaces
     * walletLiveData, and cardsStateFlow tells the wallet screen as fetchWallet does.
     */
    suspend fun saveAutoRecharger(enabled: Boolean) {
        collectWallet(WalletCreator(repository, enabled).asFlow())
    }

    companion object {
        /**
         * The smallest top-up, the smallest of the top-up screen's preset amounts.
         */
        const val MIN_AMOUNT_ADD = 20
    }

    /**
     * Fetches the countries' keyboard rules into countries; statementFlow tells the billing
     * profile's form (CountryKeyboardLoadCoroutine): Idle while they load, then Success, or ShowError.
     */
    fun getCountryKeyboards() {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = repository.a.service.getCountryKeyboard()
            }.asFlow<List<CountryKeyboard>>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> statementChannel.emit(CountriesResult.Idle)
                    is EvsResult.Success -> {
                        countries = result.data
                        statementChannel.emit(CountriesResult.Success(result.data))
                    }
                    is EvsResult.Error -> statementChannel.emit(
                        CountriesResult.ShowError(localize(result.message) ?: localize("generic_errorMessage"))
                    )
                    EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(context, context).onUpdate()
                    }
                }
            }
        }
    }

    /**
     * Saves the billing profile (updateBillingProfile); billingFlow tells the form: Idle while it
     * is sent, then Completed, ShowErrorNif for a tax number the backend refuses, or ShowError.
     */
    fun saveBillingProfile(profile: BillingProfile) {
        viewModelScope.launch { updateBillingProfile(profile) }
    }
}
