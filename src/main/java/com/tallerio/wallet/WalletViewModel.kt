package com.tallerio.wallet

import android.content.Context
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.api.model.CountryKeyboard
import com.tallerio.api.model.Wallet
import com.tallerio.api.model.responses.WalletMbReferenceResponse
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.af5
import com.obsatro.online.sdk.common.internal.c2
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.hf1
import com.obsatro.online.sdk.common.internal.j06
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.s60
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u60
import com.obsatro.online.sdk.common.internal.uk3
import com.obsatro.online.sdk.common.internal.ya1

/**
 * ViewModel for wallet management.
 */
internal class WalletViewModel(
    private val repository: j06?,
    private val myPreference: do3,
    private val dataBse: AppDatabase,
    private val context: Context,
    language: String
) : mx5() {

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
     * True only when myPreference.f() returned a non-empty string. It is set once, in init.
     */
    private var hasPreference: Boolean
    /**
     * Each holder is built in init from its matching factory object. The typed getters below cast
     * what these hold.
     */
    private val walletFlowLazy: af5
    private val counterFlowLazy: af5
    private val cardListFlow: af5
    private val secondaryWalletFlowLazy: af5
    private val transactionsFlowLazy: af5
    private val billingPeriodsFlowLazy: af5
    private val billingProfileFlowLazy: af5
    /**
     * Currently selected language.
     */
    var language: String?
    lateinit var countries: List<CountryKeyboard>
    /**
     * Cards state flow.
     */
    val cardsStateFlow: u60
    /**
     * Add card state flow.
     */
    val addCardFlow: u60
    /**
     * Delete card state flow.
     */
    val deleteCardFlow: u60
    /**
     * Top-up state flow.
     */
    val topUpFlow: u60
    /**
     * Transfer state flow.
     */
    val transferFlow: u60
    /**
     * Withdraw state flow.
     */
    val withdrawFlow: u60
    /**
     * Pay state flow.
     */
    val payFlow: u60
    /**
     * Refund state flow.
     */
    val refundFlow: u60
    /**
     * Profile state flow.
     */
    val profileFlow: u60
    /**
     * Reference state flow.
     */
    val referenceFlow: u60
    /**
     * History state flow.
     */
    val historyFlow: u60
    /**
     * Billing state flow.
     */
    val billingFlow: u60
    /**
     * Statement state flow.
     */
    val statementFlow: u60
    /**
     * Each channel is the same object as the source wrapped by its public u60 flow of the same
     * name.
     */
    private val cardsChannel: c2
    private val addCardChannel: c2
    private val deleteCardChannel: c2
    private val topUpChannel: c2
    private val transferChannel: c2
    private val withdrawChannel: c2
    private val payChannel: c2
    private val refundChannel: c2
    private val profileChannel: c2
    private val referenceChannel: c2
    private val historyChannel: c2
    private val billingChannel: c2
    private val statementChannel: c2

    /**
     * This unchecked cast holds only because secondaryWalletFlowLazy is built from
     * SecondaryWalletFlowFactory, which yields uk3<Wallet>. Changing either side alone surfaces
     * only where the values are used.
     */
    internal val secondaryWalletFlow: uk3<Wallet>
        get() = secondaryWalletFlowLazy.getValue() as uk3<Wallet>

    /**
     * The cast relies on TransactionsFlowFactory yielding uk3<List<Wallet.Transaction>>.
     */
    internal val transactionsFlow: uk3<List<Wallet.Transaction>>
        get() = transactionsFlowLazy.getValue() as uk3<List<Wallet.Transaction>>

    /**
     * The cast relies on WalletFlowFactory yielding uk3<Wallet>.
     */
    internal val walletFlow: uk3<Wallet>
        get() = walletFlowLazy.getValue() as uk3<Wallet>
    /**
     * The cast relies on BillingPeriodsFlowFactory yielding this exact list type.
     */
    internal val billingPeriodsFlow: uk3<List<BillingProfile.BillingPeriod>>
        get() = billingPeriodsFlowLazy.getValue() as uk3<List<BillingProfile.BillingPeriod>>
    /**
     * The cast relies on BillingProfileFlowFactory yielding uk3<BillingProfile>.
     */
    internal val billingProfileFlow: uk3<BillingProfile>
        get() = billingProfileFlowLazy.getValue() as uk3<BillingProfile>
    /**
     * The cast relies on CounterFlowFactory yielding uk3<Int>.
     */
    internal val counterFlow: uk3<Int>
        get() = counterFlowLazy.getValue() as uk3<Int>

    init {
        val existingToken = myPreference.f()
        // Null and an empty string both count as absent. For example, f() returning "" gives
        // false.
        hasPreference = !(existingToken == null || existingToken.length == 0)
        // Each holder gets its own factory, and the getters above depend on this exact pairing for
        // their casts.
        walletFlowLazy = hf1.K(WalletFlowFactory) as af5
        counterFlowLazy = hf1.K(CounterFlowFactory) as af5
        cardListFlow = hf1.K(CardListFlowFactory) as af5
        secondaryWalletFlowLazy = hf1.K(SecondaryWalletFlowFactory) as af5
        transactionsFlowLazy = hf1.K(TransactionsFlowFactory) as af5
        tw0.Z(myPreference)
        // The value comes from myPreference.g(), not from the constructor's language argument.
        this.language = myPreference.g()
        billingPeriodsFlowLazy = hf1.K(BillingPeriodsFlowFactory) as af5
        billingProfileFlowLazy = hf1.K(BillingProfileFlowFactory) as af5
        // All thirteen sources use identical arguments. The channel and public flow of each group
        // share one source, so change the three lines together.
        val cardsSource: s60 = ya1.Q(0, null, 7)
        cardsChannel = cardsSource as c2
        cardsStateFlow = u60(cardsSource)
        val addCardSource: s60 = ya1.Q(0, null, 7)
        addCardChannel = addCardSource as c2
        addCardFlow = u60(addCardSource)
        val deleteCardSource: s60 = ya1.Q(0, null, 7)
        deleteCardChannel = deleteCardSource as c2
        deleteCardFlow = u60(deleteCardSource)
        val topUpSource: s60 = ya1.Q(0, null, 7)
        topUpChannel = topUpSource as c2
        topUpFlow = u60(topUpSource)
        val transferSource: s60 = ya1.Q(0, null, 7)
        transferChannel = transferSource as c2
        transferFlow = u60(transferSource)
        val withdrawSource: s60 = ya1.Q(0, null, 7)
        withdrawChannel = withdrawSource as c2
        withdrawFlow = u60(withdrawSource)
        val paySource: s60 = ya1.Q(0, null, 7)
        payChannel = paySource as c2
        payFlow = u60(paySource)
        val refundSource: s60 = ya1.Q(0, null, 7)
        refundChannel = refundSource as c2
        refundFlow = u60(refundSource)
        val profileSource: s60 = ya1.Q(0, null, 7)
        profileChannel = profileSource as c2
        profileFlow = u60(profileSource)
        val referenceSource: s60 = ya1.Q(0, null, 7)
        referenceChannel = referenceSource as c2
        referenceFlow = u60(referenceSource)
        val historySource: s60 = ya1.Q(0, null, 7)
        historyChannel = historySource as c2
        historyFlow = u60(historySource)
        val billingSource: s60 = ya1.Q(0, null, 7)
        billingChannel = billingSource as c2
        billingFlow = u60(billingSource)
        val statementSource: s60 = ya1.Q(0, null, 7)
        statementChannel = statementSource as c2
        statementFlow = u60(statementSource)
    }

    /**
     * An empty lookup result maps to null, so callers test for null rather than for "".
     */
    fun localize(key: String?): String? {
        val localized = o14.z1(context, key, dataBse.translationDao())
        if (localized.length == 0) return null
        return localized
    }
}
