/*
 * Holds the contracts screen's state and runs its backend calls for the user's contracts, the
 * selected contract, the billing profile, physical cards and card payment methods. Four of the six
 * suspend methods wrap a repository request in an AbstractFunction or action whose flow runs on
 * Dispatchers.IO and emits EvsResult values. The collector runs on the caller's context, writes
 * results into lazily created MutableLiveData holders and sends UI events over rendezvous channels
 * exposed as flows. updateContracts and updateContract keep selectedContractState pointing at the
 * instance held in contractsState. A SessionExpired result logs the user out and sends no event.
 */
package com.tallerio.contracts

import android.content.Context
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.api.model.Contract
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.UpdatePaymentMethodRequest
import com.obsatro.online.sdk.common.internal.ActivateInternationalNetworkCoroutine
import com.obsatro.online.sdk.common.internal.RequestPhysicalCardCoroutine
import com.obsatro.online.sdk.common.internal.ActivatePhysicalCardAction
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.tallerio.api.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ContractRepository
import com.obsatro.online.sdk.common.internal.WalletRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.channels.Channel
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ContractsViewModel(
    val repository: ContractRepository,
    val apiService: WalletRepository?,
    private val myPreference: MyPreference,
    val context: Context,
    val dataBse: AppDatabase
) : ViewModel() {

    /**
     * The MutableLiveData is created on the first read of contractsState, and every later read
     * returns that same instance, so observers and writers always share one holder.
     */
    private val _contractsState: Lazy<MutableLiveData<MutableList<Contract>>> =
        lazy {
            MutableLiveData()
        }
    val contractsState: MutableLiveData<MutableList<Contract>>
        get() = _contractsState.value

    private val _cardsState: Lazy<MutableLiveData<MutableList<Card?>?>> =
        lazy {
            MutableLiveData()
        }

    val cardsState: MutableLiveData<MutableList<Card?>?>
        get() = _cardsState.value


    private val _selectedContractState: Lazy<MutableLiveData<Contract>> =
        lazy { MutableLiveData() }
    val selectedContractState: MutableLiveData<Contract>
        get() = _selectedContractState.value

    private val _profileState: Lazy<MutableLiveData<BillingProfile>> =
        lazy { MutableLiveData() }

    val profileState: MutableLiveData<BillingProfile>
        get() = _profileState.value

    private val _paymentState: Lazy<MutableLiveData<PaymentResult>> =
        lazy { MutableLiveData() }
    val paymentState: MutableLiveData<PaymentResult>
        get() = _paymentState.value
    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until a collector
     * of the flow takes the event. The method collecting a backend result therefore waits for the
     * UI, and receiveAsFlow hands each event to only one collector.
     */
    private val contractsEvents: Channel<Any> =
        Channel<Any>()
    val contractsEventFlow: Flow<Any> =
        contractsEvents.receiveAsFlow()

    private val selectedContractEvents: Channel<Any> =
        Channel<Any>()
    val selectedContractEventFlow: Flow<Any> =
        selectedContractEvents.receiveAsFlow()

    /**
     * Public, unlike contractsEvents, so code holding this view model, such as the coroutines
     * given `this`, can send on it.
     */
    val cardEvents: Channel<Any> =
        Channel<Any>()
    val cardEventFlow: Flow<Any> = cardEvents.receiveAsFlow()

    private val navigationEvents: Channel<Any> =
        Channel<Any>()
    val navigationEventFlow: Flow<Any> =
        navigationEvents.receiveAsFlow()

    /**
     * Carries PaymentResult from activateCard and SaveResult from changePaymentMethod, so
     * collectors must check the type.
     */
    val paymentEvents: Channel<Any> =
        Channel<Any>()
    val paymentEventFlow: Flow<Any> = paymentEvents.receiveAsFlow()

    val profileEvents: Channel<Any> =
        Channel<Any>()
    val profileEventFlow: Flow<Any> = profileEvents.receiveAsFlow()

    private val deleteEvents: Channel<Any> =
        Channel<Any>()
    val deleteEventFlow: Flow<Any> = deleteEvents.receiveAsFlow()

    private val saveEvents: Channel<Any> =
        Channel<Any>()
    val saveEventFlow: Flow<Any> = saveEvents.receiveAsFlow()

    /**
     * Read once from the stored user in init, so a user stored after construction is not seen; it
     * stays null when no user is stored.
     */
    var userId: String?
    val preferences: MyPreference get() = myPreference
    val database: AppDatabase get() = dataBse
    val languageProvider: AppDatabase get() = dataBse
    /**
     * Set by checkBillingProfile to the profile last loaded; it stays null until that call
     * succeeds.
     */
    var selectedBillingProfile: BillingProfile? = null


    init {
        val user = PreferenceUtils.getUser(myPreference)
        PreferenceUtils.getUser(myPreference)
        this.userId = user?.getId()
    }

    /**
     * Sent over saveEvents by checkBillingProfile.
     */
    sealed class NavigationEvent {
        object Reload : NavigationEvent()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.NavigationEvent()
        data class GoToBillingProfile(val billingProfile: BillingProfile) :
            com.tallerio.contracts.ContractsViewModel.NavigationEvent()

        object Dismissed : NavigationEvent()
    }

    sealed class BillingEvent {
        data class OpenPaymentMethod(
            val redirect: String? = null,
            val code: String? = null,
            val amount: Double? = null
        ) : com.tallerio.contracts.ContractsViewModel.BillingEvent()

        data class Success(val message: String?) : com.tallerio.contracts.ContractsViewModel.BillingEvent()
        object Cancelled : BillingEvent()
        data class OpenBillingProfile(
            val redirect: String? = null,
            val code: String? = null,
            val amount: Double? = null
        ) : com.tallerio.contracts.ContractsViewModel.BillingEvent()

        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.BillingEvent()
    }

    /**
     * Sent over deleteEvents by changePaymentMethod.
     */
    sealed class RefreshResult {
        object Idle : RefreshResult()
        object Loading : RefreshResult()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.RefreshResult()
    }

    sealed class LoadResult {
        object Idle : LoadResult()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.LoadResult()
        object Loading : LoadResult()
    }

    /**
     * Sent over contractsEvents by getContracts.
     */
    sealed class FeedbackResult {
        object Idle : FeedbackResult()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.FeedbackResult()
        object Dismissed : FeedbackResult()
    }

    /**
     * Sent over paymentEvents by activateCard.
     */
    sealed class PaymentResult {
        data class OpenPaymentMethod(
            val redirect: String? = null,
            val code: String? = null,
            val amount: Double? = null
        ) : com.tallerio.contracts.ContractsViewModel.PaymentResult()

        data class Success(val message: String?) : com.tallerio.contracts.ContractsViewModel.PaymentResult()
        object Cancelled : PaymentResult()
        data class OpenBillingProfile(
            val redirect: String? = null,
            val code: String? = null,
            val amount: Double? = null
        ) : com.tallerio.contracts.ContractsViewModel.PaymentResult()

        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.PaymentResult()
    }

    /**
     * Sent over paymentEvents by changePaymentMethod.
     */
    sealed class SaveResult {
        data class Success(val message: String?) : com.tallerio.contracts.ContractsViewModel.SaveResult()
        object Cancelled : SaveResult()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.SaveResult()
    }

    sealed class DeleteResult {
        data class Success(val message: String?) : com.tallerio.contracts.ContractsViewModel.DeleteResult()
        object Cancelled : DeleteResult()
        data class ShowError(val message: String?) : com.tallerio.contracts.ContractsViewModel.DeleteResult()
    }

    fun updateContracts(items: List<Contract>) {
        // A fresh list replaces the old one, then items are added to it and the value is set to
        // itself. That reassignment is what notifies observers, since addAll alone does not.
        // setValue must run on the main thread.
        contractsState.value = ArrayList<Contract>()
        val contracts = contractsState.value
        contracts?.addAll(items)
        contractsState.value = contractsState.value
        // Point the selection at the refreshed instance of the same contract
        val selectedContract = selectedContractState.value
        // Example: the selection has id "7" and the new list holds a contract with id "7", so that
        // instance becomes the selection. If id "7" is absent, the old instance stays selected.
        if (selectedContract != null) {
            val updatedSelectedContract = contractsState.value
                ?.firstOrNull { it.id == selectedContract.id }
            if (updatedSelectedContract != null) {
                selectedContractState.value = updatedSelectedContract
            }
        }
    }

    // Returns null when no text is found for the key
    fun resolveString(key: String?): String? =
        BundleUtils.getTranslation(
            context,
            key,
            dataBse.translationDao()
        ).ifEmpty { null }

    /**
     * The cast lets setValue take null, which it gets when the list was never set, because `?.map`
     * then yields null.
     */
    fun updateContract(contract: Contract) {
        (contractsState as MutableLiveData<MutableList<Contract>?>).setValue(
            contractsState.value?.map {
                // Example: the list is [A(id 1), B(id 2)] and the argument is B' with id 2, so the
                // list becomes [A, B']. Order and size never change.
                if (it.id == contract.id) contract else it
            }?.toMutableList()
        )
        // Set even when no list entry had a matching id.
        selectedContractState.value = contract
    }

    /**
     * Relies on resolveString turning an empty translation into null, so the generic message is
     * used. The result is still null when both keys have no text.
     */
    private fun errorText(key: String): String? = resolveString(key) ?: resolveString("generic_errorMessage")

    private fun logout() {
        // Launched on GlobalScope, so the logout keeps running after this view model is cleared.
        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
    }

    /**
     * Fetches the user's contracts into contractsState; contractsEventFlow tells the list: Dismissed
     * while it loads, then Idle, or ShowError.
     */
    suspend fun getContracts() {
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = repository.a.service.getContracts("user")
        }.asFlow<List<Contract>>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                // flowOn moves only the fetch to IO, so this handler and updateContracts run on
                // the caller's dispatcher.
                EvsResult.Loading -> contractsEvents.send(FeedbackResult.Dismissed)
                is EvsResult.Success -> {
                    updateContracts(result.data)
                    contractsEvents.send(FeedbackResult.Idle)
                }
                is EvsResult.Error -> contractsEvents.send(FeedbackResult.ShowError(errorText(result.message)))
                // No FeedbackResult is sent in this case, so the list gets no final event.
                EvsResult.SessionExpired -> logout()
            }
        }
    }

    /**
     * Asks for a physical card of the selected contract, sent to the given name, phone and address
     * (RequestPhysicalCardCoroutine); the contract the backend answers with replaces it.
     * cardEventFlow tells the form: Cancelled while it is sent, then Success, ShowError, or
     * OpenBillingProfile where the backend redirects.
     */
    suspend fun requestPhysicalCard(email: String?, name: String?, prefix: String?, mobile: String?, address: Address?) {
        // The coroutine takes them in the request's order: prefix, mobile, name.
        RequestPhysicalCardCoroutine(this, email.orEmpty(), prefix.orEmpty(), mobile.orEmpty(), name.orEmpty(), address ?: Address()).run()
    }

    /**
     * Activates the selected contract's physical card with the number printed on it; the contract
     * the backend answers with replaces it. paymentEventFlow tells the form: Cancelled while it is
     * sent, then Success, or ShowError.
     */
    suspend fun activateCard(nif: String, email: String, cardNumber: String) {
        // With no contract selected, an empty id is sent.
        ActivatePhysicalCardAction(repository, nif, email, cardNumber, selectedContractState.value?.id ?: "")
            .asFlow<Contract>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> paymentEvents.send(PaymentResult.Cancelled)
                    is EvsResult.Success -> {
                        // The answered contract replaces both the list entry and the selection.
                        updateContract(result.data)
                        paymentEvents.send(PaymentResult.Success(resolveString("contracts_cardActivatedSuccessfully")))
                    }
                    is EvsResult.Error -> paymentEvents.send(PaymentResult.ShowError(errorText(result.message)))
                    EvsResult.SessionExpired -> logout()
                }
            }
    }

    /**
     * Before a physical card is activated: loads the user's billing profile into
     * selectedBillingProfile. saveEventFlow tells the details: Reload while it loads, then
     * GoToBillingProfile when the profile has no tax number or address, Dismissed when it has them
     * (the activation opens), or ShowError.
     */
    suspend fun checkBillingProfile() {
        object : AbstractFunction() {
            /**
             * A null userId is sent as an empty string.
             */
            override suspend fun fetch(): Any? = repository.a.service.getBillingProfile(userId ?: "")
        }.asFlow<BillingProfile>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                EvsResult.Loading -> saveEvents.send(NavigationEvent.Reload)
                is EvsResult.Success -> {
                    val profile = result.data
                    selectedBillingProfile = profile
                    // Stored both in the field and in profileState, so code that is not observing
                    // can still read the profile.
                    profileState.value = profile
                    // Example: nif "" gives GoToBillingProfile. A non-empty nif with a null
                    // billingAddress also gives GoToBillingProfile. Only a non-empty nif with an
                    // address gives Dismissed.
                    saveEvents.send(
                        if (profile.nif.isNullOrEmpty() || profile.billingAddress == null) NavigationEvent.GoToBillingProfile(profile)
                        else NavigationEvent.Dismissed
                    )
                }
                is EvsResult.Error -> saveEvents.send(NavigationEvent.ShowError(errorText(result.message)))
                EvsResult.SessionExpired -> logout()
            }
        }
    }

    /**
     * Activates a roaming network on the user's contract (ActivateInternationalNetworkCoroutine);
     * the contract the backend answers with is stored and the list refreshed. paymentEventFlow
     * tells the details: Cancelled while it is sent, then Success with the backend's message, or
     * ShowError.
     */
    suspend fun activateNetwork(network: String?) {
        // A null network returns at once, so no request is made and no event is sent.
        ActivateInternationalNetworkCoroutine(this, network ?: return).run()
    }

    /**
     * Makes card the payment method of the contract's card-paid networks; deleteEventFlow tells
     * the selector: Loading while it is sent, then Idle, or ShowError; paymentEventFlow then tells
     * the details the server's answer (Success) or the error (ShowError).
     */
    suspend fun changePaymentMethod(contractId: String?, card: Card?) {
        object : AbstractFunction() {
            override suspend fun fetch(): Any? =
                repository.a.service.paymentMethod(UpdatePaymentMethodRequest(contractId, card?.id))
        }.asFlow<GenericSuccessResponse?>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                // This status goes to deleteEvents, while the final answer goes to both
                // deleteEvents and paymentEvents.
                EvsResult.Loading -> deleteEvents.send(RefreshResult.Loading)
                is EvsResult.Success -> {
                    // When the list is null or holds no contract with contractId, nothing is
                    // updated, but both success events are still sent.
                    contractsState.value?.firstOrNull { it.id == contractId }?.let { contract ->
                        updateContract(contract.copy(networks = contract.networks?.map {
                            // Only networks that already have a payment method get the new card.
                            // Example: [X(info=old), Y(info=null)] becomes [X(info=card),
                            // Y(info=null)]. Null networks stay null.
                            if (it.paymentMethodInfo != null) it.copy(paymentMethodInfo = card) else it
                        }))
                    }
                    // Both channels are rendezvous, so paymentEvents is sent only after
                    // deleteEventFlow's collector has taken this event. Both flows need a
                    // collector for the call to finish.
                    deleteEvents.send(RefreshResult.Idle)
                    // The response code is looked up as a translation key, with the raw message as
                    // the fallback. When both are missing, Success carries null.
                    paymentEvents.send(SaveResult.Success(resolveString(result.data?.code) ?: result.data?.message))
                }
                is EvsResult.Error -> {
                    deleteEvents.send(RefreshResult.ShowError(errorText(result.message)))
                    // The same error text goes to both flows, resolved separately for each.
                    paymentEvents.send(SaveResult.ShowError(errorText(result.message)))
                }
                EvsResult.SessionExpired -> logout()
            }
        }
    }
}
