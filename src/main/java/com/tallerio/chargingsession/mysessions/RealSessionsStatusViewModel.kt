package com.tallerio.chargingsession.mysessions

import android.content.Context
import com.tallerio.api.model.ActivePlace
import com.tallerio.api.model.ChargingSession
import com.tallerio.room.AppDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MyPlacesInfraLoader
import com.obsatro.online.sdk.common.internal.StartChargingCoroutine
import com.obsatro.online.sdk.common.internal.StopChargingTask
import com.obsatro.online.sdk.common.internal.stopSessionCoroutine
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Address
import com.tallerio.api.model.Fees
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ChargingSessionRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RealSessionsStatusViewModel(val connectionRepository: ChargingSessionRepository?, private val myPreference: MyPreference, val dataBse: AppDatabase, val context: Context, val language: String) :
    ViewModel() {

    /**
     * Read once at construction, so a token saved later leaves this false until a new instance is
     * made.
     */
    var hasToken: Boolean = !myPreference.getApiToken().isNullOrEmpty()
    /**
     * Also read only once here, so a later change to the preference is not picked up.
     */
    private var currency: String? = myPreference.currency
    var token: String? = null
    private val statusFlowFactory = lazy { MutableLiveData<String>() }
    private val messageFlowFactory = lazy { MutableLiveData<String>() }
    private val nameFlowFactory = lazy { MutableLiveData<String>() }
    private val detailsFlowFactory = lazy { MutableLiveData<String>() }
    private val sessionFlowFactory = lazy { MutableLiveData<String>() }
    private val placeFlowFactory = lazy { MutableLiveData<Address>() }
    private val codeFlowFactory = lazy { MutableLiveData<String>() }
    private val feeFlowFactory = lazy { MutableLiveData<Fees>() }
    private val idFlowFactory = lazy { MutableLiveData<String>() }



    /**
     * The channel stays private so only this class can send; screens read it through the shared-flow
     * wrapper below.
     */
    private val sessionsChannel = MutableSharedFlow<SessionsResult>()
    val sessionsFlow: SharedFlow<SessionsResult> = sessionsChannel.asSharedFlow()

    /**
     * The sending side, for the active-sessions collector (ActiveSessionCollector).
     */
    val events: MutableSharedFlow<SessionsResult> get() = sessionsChannel

    val itemsChannel = MutableSharedFlow<ItemsResult>()
    val itemsFlow: SharedFlow<ItemsResult> = itemsChannel.asSharedFlow()

    private val navigationChannel = MutableSharedFlow<NavigationEvent>()
    val navigationFlow: SharedFlow<NavigationEvent> = navigationChannel.asSharedFlow()

    private val detailsChannel = MutableSharedFlow<DetailsResult>()
    val detailsResultFlow: SharedFlow<DetailsResult> = detailsChannel.asSharedFlow()
    private val actionChannel = MutableSharedFlow<ActionResult>()
    val actionFlow: SharedFlow<ActionResult> = actionChannel.asSharedFlow()

    /**
     * The names the start screen's check and its collectors read: the repository, the details and
     * navigation channels' sending sides, and the stop answers.
     */
    val repository: ChargingSessionRepository? get() = connectionRepository
    val sessionsRepository: ChargingSessionRepository? get() = connectionRepository
    val sessionDetails: MutableSharedFlow<DetailsResult> get() = detailsChannel
    val sessionState: SharedFlow<DetailsResult> get() = detailsResultFlow
    val navigationEvents: MutableSharedFlow<NavigationEvent> get() = navigationChannel
    val actionState: SharedFlow<ActionResult> get() = actionFlow

    /**
     * The charger type of the session being started, which sets how long its start may take.
     */
    fun currentSession(): MutableLiveData<String> = sessionFlowFactory.value

    fun serviceType(): MutableLiveData<String> = currentSession()

    /**
     * What a start sends (startSession, StartChargingCoroutine): the plug's tariff, the charger's
     * type, the EV (accountId), the charger's hwId, the plug, and the charger's address and fees.
     * The names are StartChargingCoroutine's, which hands the middle four to DetailsResult.Success
     * in the order of its fields (chargerType, evId, hwId, plugId).
     */
    fun tariffState(): MutableLiveData<String> = detailsFlowFactory.value

    fun connectorIdState(): MutableLiveData<String> = currentSession()

    var accountId: String? = null

    fun evseIdState(): MutableLiveData<String> = idFlowFactory.value

    fun locationState(): MutableLiveData<String> = codeFlow()

    val addressState: Lazy<MutableLiveData<Address>> get() = placeFlowFactory

    val feesState: Lazy<MutableLiveData<Fees>> get() = feeFlowFactory

    /**
     * The sending sides of the start's answers (StartChargingCoroutine) and of the stop's
     * (SessionStatusCollector).
     */
    val eventChannel: MutableSharedFlow<DetailsResult> get() = detailsChannel
    val sessionStatus: MutableSharedFlow<ActionResult> get() = actionChannel

    fun translate(key: String?): String? = localizedOrNull(key)

    private val retryChannel = MutableSharedFlow<RetryResult>()
    val retryFlow: SharedFlow<RetryResult> = retryChannel.asSharedFlow()

    private val messageChannel = MutableSharedFlow<MessageResult>()
    val messageResultFlow: SharedFlow<MessageResult> = messageChannel.asSharedFlow()


    /**
     * The user's active sessions as last fetched (null before the first answer), and the error of
     * the last fetch.
     */
    val sessionsUpdate = MutableLiveData<List<ChargingSession>?>()
    val sessionsErrorFlow = MutableLiveData<String?>()

    fun activeSessions(): LiveData<List<ChargingSession>?> = sessionsUpdate

    fun sessionsError(): LiveData<String?> = sessionsErrorFlow

    /**
     * The currency sign the amounts are shown with.
     */
    val unitCurrency: String? get() = currency

    /**
     * Stops a session: its answers go on actionFlow (stopSessionCoroutine, SessionStatusCollector).
     */
    suspend fun stopSession(session: ChargingSession) = stopSessionCoroutine(this, session)

    /**
     * Unlocks the cable of the session's plug ("unlock", createConnection): Cancelled while it is
     * sent, then Success or ShowError with the server's message.
     */
    suspend fun unlockCable(session: ChargingSession) {
        val api = connectionRepository?.a?.service ?: return
        val request = ConnectionStationRequest(
            "unlock", session.hwId, null, session.plugId, null, session.hwId, session.sessionId ?: session.id,
            null, null, session.chargerType, null, null
        )
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = api.createConnection(request)
        }.asFlow<ConnectionResponse>().collect { result ->
            when (result) {
                EvsResult.Loading -> messageChannel.emit(MessageResult.Cancelled)
                is EvsResult.Success -> messageChannel.emit(
                    MessageResult.Success(localizedOrNull(result.data.code) ?: result.data.message)
                )
                is EvsResult.Error -> messageChannel.emit(
                    MessageResult.ShowError(localizedOrNull(result.message) ?: result.error)
                )
                else -> {}
            }
        }
    }

    /**
     * Starts a session on the charger's plug with the EV and contract chosen: the states that
     * StartChargingCoroutine reads take the plug's tariff, the charger's type (currentSession),
     * the EV, the charger's hwId, the plug and its address (a charger lists no tax fees); the
     * contract's card is the session's idTag: with none handed over (the panel on a type it loads no
     * contracts for, the map list's plug row), the user's chosen one, else the first, as the QR start
     * takes it. Its answers go on detailsResultFlow.
     */
    suspend fun startSession(charger: Charger?, plug: Plug?, contract: Contract?, evId: String?) {
        tariffState().value = plug?.tariff?.firstOrNull()?.id
        connectorIdState().value = charger?.chargerType
        accountId = evId
        evseIdState().value = charger?.hwId
        locationState().value = plug?.plugId
        addressState.value.value = charger?.address
        val contracts = PreferenceUtils.getMyContracts(myPreference)
        val card = (contract ?: contracts.firstOrNull { it.id == myPreference.getContractSelectedId() } ?: contracts.firstOrNull())?.cardNumber
        StartChargingCoroutine(this, card, "realSessionsStatus_unableStartCharging").invokeSuspend()
    }

    /**
     * The user's places with the sessions that run on their chargers (getActiveSessionsOfMyChargers),
     * on itemsFlow.
     */
    suspend fun loadPlacesInfra() = MyPlacesInfraLoader(this).load()

    /**
     * Stops the session on a plug of one of the user's chargers (the charger's hwId and
     * chargerType): Retry on retryFlow while it stops, then Idle, or ShowError with the service's
     * message.
     */
    suspend fun stopMyChargerSession(plug: Plug, hwId: String?, chargerType: String?) {
        val repository = connectionRepository ?: return
        retryChannel.emit(RetryResult.Retry)
        StopChargingTask(repository, hwId, plug, chargerType).asFlow<ConnectionResponse>().collect { result ->
            when (result) {
                is EvsResult.Success -> retryChannel.emit(RetryResult.Idle)
                is EvsResult.Error -> retryChannel.emit(RetryResult.ShowError(localizedOrNull(result.message) ?: result.error))
                else -> {}
            }
        }
    }

    // Returns null when the lookup yields an empty text.
    fun localizedOrNull(key: String?): String? =
        BundleUtils.getTranslation(context, key, dataBse.translationDao()).takeIf { it.isNotEmpty() }


    /**
     * Unchecked cast: the generic type is erased at runtime, so a mismatch surfaces only where a
     * value is used.
     */
    fun nameFlow() = nameFlowFactory.value

    fun messageFlow() = messageFlowFactory.value

    fun codeFlow() = codeFlowFactory.value

    fun statusFlow() = statusFlowFactory.value



    sealed class SessionsResult {
        object Loading : SessionsResult()

        // The list itself is nullable, so readers must handle both null and empty.
        data class Success(val sessions: List<ChargingSession>?) : SessionsResult()

        data class ShowError(val message: String?) : SessionsResult()
    }
    /**
     * Empty is a separate case from Success, so a screen can show an empty state without
     * inspecting a list.
     */
    sealed class ItemsResult {
        data class Success(val items: List<ActivePlace>) : ItemsResult()

        data class ShowError(val message: String?) : ItemsResult()

        object Empty : ItemsResult()
    }
    sealed class NavigationEvent {
        object Home : NavigationEvent()

        object Dismiss : NavigationEvent()

        object Reload : NavigationEvent()

        object Back : NavigationEvent()


        data class ShowError(val message: String?) : NavigationEvent()
    }

    sealed class DetailsResult {
        /**
         * Only sessionId is required; the other four values may each be null.
         */
        data class Success(val sessionId: String, val chargerType: String?, val evId: String?, val hwId: String?, val plugId: String?) : DetailsResult()

        object Closed : DetailsResult()

        data class OpenBillingProfile(val redirect: String?, val code: String?, val amount: Double?) : DetailsResult()

        data class ShowError(val message: String?) : DetailsResult()
    }

    sealed class ActionResult {
        object Idle : ActionResult()

        object Dismissed : ActionResult()

        data class ShowError(val message: String?) : ActionResult()
    }

    sealed class RetryResult {
        object Idle : RetryResult()

        object Retry : RetryResult()

        data class ShowError(val message: String?) : RetryResult()
    }

    sealed class MessageResult {
        data class Success(val message: String?) : MessageResult()

        data class ShowError(val message: String?) : MessageResult()

        object Cancelled : MessageResult()
    }
}
