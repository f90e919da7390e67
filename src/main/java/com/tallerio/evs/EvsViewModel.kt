/*
 * Backs the EVs and fleets screens. Most loaders launch in viewModelScope and collect an EvsResult
 * flow whose upstream runs on Dispatchers.IO. Each Loading, Error or Success result becomes a
 * per-feature sealed state, sent over that feature's own Channel and read by the screen through
 * the matching receiveAsFlow property. Some results are also kept in lazily created
 * MutableLiveData holders, so screens can observe the latest list or EV besides the one-shot
 * states. Error text goes through the translation DAO with a generic fallback, SessionExpired
 * starts LogoutListener on GlobalScope, and primary-EV changes rewrite the EV list stored in
 * MyPreference.
 */
package com.tallerio.evs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.AddEvResponse
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.api.model.HistoryMovementPlafond
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.ChargerListMapperAlt
import com.obsatro.online.sdk.common.internal.EventRemovalAction
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.FleetOperation
import com.obsatro.online.sdk.common.internal.FleetRequest
import com.obsatro.online.sdk.common.internal.GetAllEvsJob
import com.obsatro.online.sdk.common.internal.GetModelsCoroutine
import com.obsatro.online.sdk.common.internal.LeaveFleetCoroutine
import com.obsatro.online.sdk.common.internal.LoadFleetsAction
import com.obsatro.online.sdk.common.internal.GetPlafondMovementsContinuation
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.WalletRepository
import com.obsatro.online.sdk.common.internal.MakePrimaryEvRequest
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.obsatro.online.sdk.common.internal.EvRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.OtherFleetsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

/**
 * repository and connectivity are nullable, but the loaders use repository!!, so a model built
 * with a null repository throws as soon as one of those loaders runs.
 */
class EvsViewModel(repository: EvRepository?,
                   connectivity: WalletRepository?,
                   myPreference: MyPreference,
                   dataBse: AppDatabase,
                   context: Context) :
                    ViewModel() {
    val repository = repository
    val connectivity = connectivity
    val myPreference = myPreference
    val dataBse = dataBse
    val context = context
    /**
     * Read once when the model is built; a token saved or cleared later is not seen here unless
     * this var is reassigned.
     */
    var isLoggedIn = !myPreference.getApiToken().isNullOrEmpty()
    /**
     * Also read once at construction, like isLoggedIn.
     */
    val userId = myPreference.getUserId()

    /**
     * The holder is created on first access. The getter below hands out the mutable holder itself,
     * so callers can both observe it and set its value.
     */
    private val myEvsData by lazy {
        MutableLiveData<List<Ev>>()
    }

    fun getMyEvs(): MutableLiveData<List<Ev>> {
        return myEvsData
    }

    private val evsData by lazy {
        MutableLiveData<List<Ev>>()
    }

    fun getEvs(): MutableLiveData<List<Ev>> {
        return evsData
    }

    private val myFleetsData by lazy {
        MutableLiveData<List<Fleet>>()
    }

    fun getMyFleets(): MutableLiveData<List<Fleet>> {
        return myFleetsData
    }

    private val allFleetsData by lazy {
        MutableLiveData<List<Fleet>>()
    }

    private val otherFleetsData by lazy {
        MutableLiveData<List<Fleet>>()
    }

    fun getOtherFleets(): MutableLiveData<List<Fleet>> {
        return otherFleetsData
    }

    val fleetLive by lazy {
        MutableLiveData<Fleet>()
    }

    /**
     * The id of the fleet whose page the EVs screen shows.
     */
    val primaryEvLive by lazy {
        MutableLiveData<String?>()
    }

    private val primaryEvData by lazy {
        MutableLiveData<Ev>()
    }

    fun getPrimaryEv(): MutableLiveData<Ev> {
        return primaryEvData
    }

    private val evDetailData by lazy {
        MutableLiveData<Ev>()
    }

    fun getEvDetail(): MutableLiveData<Ev> {
        return evDetailData
    }

    private val extraData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * These channels have no buffer. send suspends until a collector of the paired flow takes the
     * item, so each state reaches one collector once. While nobody collects, the sending coroutine
     * waits at send.
     */
    private val allEvsChannel = Channel<EvsState>()
    val getAllEvs = allEvsChannel.receiveAsFlow()

    private val otherFleetsChannel = Channel<OtherFleetsState>()
    val otherFleetsState = otherFleetsChannel.receiveAsFlow()

    /**
     * Unlike the private channels, this one and the other public ones can be sent on by any code
     * that holds this model.
     */
    val myFleetsChannel = Channel<MyFleetsState>()
    val myFleetsState = myFleetsChannel.receiveAsFlow()

    val fleetChannel = Channel<FleetState>()
    val fleetState = fleetChannel.receiveAsFlow()

    private val singleEvChannel = Channel<SingleEvState>()
    val singleEvState = singleEvChannel.receiveAsFlow()

    private val primaryEvChannel = Channel<PrimaryEvState>()
    val primaryEvState = primaryEvChannel.receiveAsFlow()

    val fleetDetailChannel = Channel<FleetDetailState>()
    val fleetDetailState = fleetDetailChannel.receiveAsFlow()

    private val brandListChannel = Channel<BrandsState>()
    val brandListState = brandListChannel.receiveAsFlow()

    val brandModelsChannel = Channel<ModelsState>()
    val brandModelsState = brandModelsChannel.receiveAsFlow()

    val versionListChannel = Channel<VersionsState>()
    val versionListState = versionListChannel.receiveAsFlow()

    val plafondHistoryChannel = Channel<PlafondHistoryState>()
    val plafondHistoryState = plafondHistoryChannel.receiveAsFlow()

    val actionChannel = Channel<ActionState>()
    val actionState = actionChannel.receiveAsFlow()

    private val messageChannel = Channel<MessageState>()
    val messageState = messageChannel.receiveAsFlow()

    val refreshChannel = Channel<RefreshState>()
    val refreshState = refreshChannel.receiveAsFlow()

    private val fleetResultChannel = Channel<FleetResultState>()
    val fleetResultState = fleetResultChannel.receiveAsFlow()

    private val updateChannel = Channel<UpdateState>()
    val updateState = updateChannel.receiveAsFlow()

    val evSelectionChannel = Channel<EvSelectionState>()
    val evSelectionState = evSelectionChannel.receiveAsFlow()

    companion object {
        // Runs GetAllEvsJob for the given model inside that model's viewModelScope, so the job is
        // cancelled when that model is cleared.
        fun refresh(model: EvsViewModel) {
            model.viewModelScope.launch {
                GetAllEvsJob(model).invokeSuspend()
            }
        }
    }

    fun getMyOtherFleets(){
        viewModelScope.launch {
            // flowOn moves only the upstream to Dispatchers.IO. This collect block runs on
            // viewModelScope's main dispatcher, which is why setting LiveData values below with
            // .value is allowed.
            OtherFleetsLoader(repository!!).asFlow<List<Fleet>>().flowOn(Dispatchers.IO).collect{ result ->
                when (result) {
                    is EvsResult.Error -> {
                        val dao = dataBse.translationDao()
                        val message = BundleUtils.getTranslation(context, result.message, dao)
                        // When the translation of the server message comes back empty, the generic
                        // error translation is shown instead.
                        otherFleetsChannel.send(OtherFleetsState.ShowError(if (message.isEmpty()) BundleUtils.getTranslation(context, "generic_errorMessage", dao) else message))
                    }
                    EvsResult.Loading -> {
                        otherFleetsChannel.send(OtherFleetsState.Loading)
                    }

                    is EvsResult.Success -> {
                        // The list is stored before the state is sent, so LiveData observers
                        // already hold it when Success reaches the flow collector.
                        getOtherFleets().value = result.data
                        otherFleetsChannel.send(OtherFleetsState.Success(result.data))
                    }
                    EvsResult.SessionExpired ->
                        if (context != null) {
                            // Launched on GlobalScope rather than viewModelScope, so the logout
                            // keeps running even if this model is cleared meanwhile.
                            GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                        }
                    else -> {}
                }
            }
        }
    }

    /**
     * A null id returns at once; no state is sent on primaryEvState.
     */
    fun setPrimaryEv(evId: String?){
        if (evId != null) {
            viewModelScope.launch {
                MakePrimaryEvRequest(repository!!, evId).asFlow<Ev>().flowOn(Dispatchers.IO).collect {result ->
                    when (result) {
                        is EvsResult.Error -> {
                            val dao = dataBse.translationDao()
                            val message = BundleUtils.getTranslation(context, result.message, dao)
                            primaryEvChannel.send(PrimaryEvState.ShowError(if (message.isEmpty()) BundleUtils.getTranslation(context, "generic_errorMessage", dao) else message))
                        }
                        EvsResult.Loading -> {
                            primaryEvChannel.send(PrimaryEvState.Loading)
                        }
                        is EvsResult.Success -> {

                            // m_evs sets the flags on the list already in myEvsData and returns a
                            // separate copy decoded from preferences.
                            val evs = m_evs(evId)
                            // For example, stored EVs A (primary) and B with evId B end as A false
                            // and B true, so at most one matching EV keeps the flag.
                            for (ev in evs) {
                                ev.primaryEV = ev.evId == evId
                            }
                            // The reflagged stored list is written back, so the stored copy agrees
                            // with the in-memory list.
                            PreferenceUtils.saveMyEvs(myPreference, evs)
                            val evIdDefault =
                                myPreference.prefs.getString("local_data_evIdDefault", "")
                            // Success carries the stored default EV id, or null when none is
                            // stored; the evId just made primary is not sent.
                            primaryEvChannel.send(
                                PrimaryEvState.Success(
                                    if (evIdDefault != "") evIdDefault else null,
                                )
                            )
                            // Reassigning the same list notifies observers, since m_evs changed
                            // the flags on the list's items in place and LiveData reports only
                            // when a value is set.
                            myEvsData.value = myEvsData.value
                        }
                        EvsResult.SessionExpired -> {
                            if (context != null) {
                                GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Loads the EVs that the server gives for this id (their details) and reports Loading,
     * ShowError or Success through getAllEvs.
     */
    suspend fun selectEvAddress(id: String?) {
        // Runs in the caller's coroutine and shares allEvsChannel, so these results arrive on
        // getAllEvs alongside any other sender on that channel.
        EventRemovalAction(repository!!, id ?: "").asFlow<List<Ev>>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is EvsResult.Error -> {
                    val dao = dataBse.translationDao()
                    val message = BundleUtils.getTranslation(context, result.message, dao)
                    allEvsChannel.send(EvsState.ShowError(message.ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", dao) }))
                }
                EvsResult.Loading -> allEvsChannel.send(EvsState.Loading)
                is EvsResult.Success -> allEvsChannel.send(EvsState.Success(result.data))
                // This call does not check context first, unlike the same branch in
                // getMyOtherFleets and setPrimaryEv.
                EvsResult.SessionExpired ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
            }
        }
    }

    /**
     * Same lookup as the inline error branches: the translated server message, or the generic
     * error translation when that comes back empty.
     */
    private fun errorText(message: String): String {
        val dao = dataBse.translationDao()
        return BundleUtils.getTranslation(context, message, dao)
            .ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", dao) }
    }

    /**
     * Used by every SessionExpired branch from here down; GlobalScope keeps it from being
     * cancelled with viewModelScope.
     */
    private fun logout() {
        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
    }

    /**
     * The brands of the EV catalogue; the outcome arrives on brandListState.
     */
    fun loadBrands() {
        viewModelScope.launch {
            ChargerListMapperAlt(repository!!).asFlow<List<String>>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    is EvsResult.Error -> brandListChannel.send(BrandsState.ShowError(errorText(result.message)))
                    EvsResult.Loading -> brandListChannel.send(BrandsState.Loading)
                    is EvsResult.Success -> brandListChannel.send(BrandsState.Success(result.data))
                    EvsResult.SessionExpired -> logout()
                }
            }
        }
    }

    /**
     * The catalogue's models of one brand; the outcome arrives on brandModelsState.
     */
    fun loadModels(brand: String) {
        // The loading and the sending on brandModelsState are left to GetModelsCoroutine, which
        // gets this model.
        viewModelScope.launch { GetModelsCoroutine(this@EvsViewModel, brand).invokeSuspend() }
    }

    /**
     * Creates a fleet of the user; the outcome arrives on fleetResultState.
     */
    fun createFleet(fleet: Fleet) {
        viewModelScope.launch {
            FleetOperation(repository!!, fleet).asFlow<Fleet>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    is EvsResult.Error -> fleetResultChannel.send(FleetResultState.ShowError(errorText(result.message)))
                    EvsResult.Loading -> fleetResultChannel.send(FleetResultState.Loading)
                    is EvsResult.Success -> {
                        // The Success send suspends until a collector takes it, so
                        // LoadFleetsAction starts only after the screen has received the created
                        // fleet.
                        fleetResultChannel.send(FleetResultState.Success(result.data))
                        LoadFleetsAction(this@EvsViewModel).run()
                    }
                    EvsResult.SessionExpired -> logout()
                }
            }
        }
    }

    /**
     * Deletes a fleet of the user; the outcome arrives on messageState, then the fleets reload.
     */
    fun deleteFleet(fleetId: String) {
        viewModelScope.launch {
            // The same EvsResult handling, but the outcome goes to messageState, which carries
            // text rather than the deleted fleet.
            FleetRequest(repository!!, fleetId).asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    is EvsResult.Error -> messageChannel.send(MessageState.ShowError(errorText(result.message)))
                    EvsResult.Loading -> messageChannel.send(MessageState.Loading)
                    is EvsResult.Success -> {
                        // The success text is the translation of the response's code.
                        messageChannel.send(MessageState.Success(BundleUtils.getTranslation(context, result.data.code ?: "", dataBse.translationDao())))
                        // The fleet list is reloaded only after a successful delete; an error
                        // leaves the shown list unchanged.
                        LoadFleetsAction(this@EvsViewModel).run()
                    }
                    EvsResult.SessionExpired -> logout()
                }
            }
        }
    }

    /**
     * Leaves a group whose EVs others share with the user (LeaveFleetCoroutine); its outcome arrives
     * on refreshState, where the leave sheet's ResultCollector ends the sheet (so onDone is not
     * called again here); then the shared fleets reload.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateFleet(fleet: Fleet, onDone: () -> Unit) {
        viewModelScope.launch {
            // fleet.id must be set; the !! throws inside the coroutine otherwise.
            LeaveFleetCoroutine(this@EvsViewModel, fleet.id!!).leaveOtherEvsFleet()
            // Runs only after leaveOtherEvsFleet returns, so the reload sees the state after
            // leaving; its own states go to otherFleetsState.
            getMyOtherFleets()
        }
    }

    /**
     * Loads the spending-limit movements of one EV; the outcome arrives on plafondHistoryState.
     */
    fun getPlafondMovements(evId: String) {
        // Loading and sending are left to GetPlafondMovementsContinuation, which gets this model
        // and the EV id.
        viewModelScope.launch { GetPlafondMovementsContinuation(this@EvsViewModel, evId).run() }
    }

    // Marks the given EV as primary in the loaded list and reads the locally stored EVs.
    private fun m_evs(evId: String): List<Ev> {
        // A null myEvsData value skips this step; only the stored copy below is then returned.
        myEvsData.value?.forEach {
            it.primaryEV = it.evId == evId
        }
        var t =
            myPreference.prefs.getString("local_data_myEvs", "")
        // An empty stored string is treated like a missing entry, so both lead to an empty list
        // rather than a decode attempt.
        if (t == "") t = null
        return if (t != null) {
            if(t.isNotEmpty())
                // Decodes the stored JSON array with the shared FormatUtils.json settings; a
                // malformed string throws from here into the Success branch of setPrimaryEv.
                FormatUtils.json.decodeFromString<List<Ev>>(t)
            else arrayListOf<Ev>()
        } else arrayListOf<Ev>()
    }

    /**
     * Every state family below has the same three shapes: Success with its payload, ShowError with
     * text already translated, and a single Loading object.
     */
    sealed class MyFleetsState {
        data class Success(val fleets: List<Fleet>): MyFleetsState()
        data class ShowError(val message: String): MyFleetsState()
        object Loading : MyFleetsState()
    }

    sealed class OtherFleetsState {
        data class Success(val fleets: List<Fleet>): OtherFleetsState()
        data class ShowError(val message: String): OtherFleetsState()
        object Loading : OtherFleetsState()
    }

    sealed class EvsState {
        data class Success(val evs: List<Ev>): EvsState()
        data class ShowError(val message: String): EvsState()
        object Loading : EvsState()
    }

    sealed class SingleEvState {
        data class Success(val evs: Ev): SingleEvState()
        data class ShowError(val message: String): SingleEvState()
        object Loading : SingleEvState()
    }

    sealed class FleetState {
        data class Success(val fleet: Fleet): FleetState()
        data class ShowError(val message: String): FleetState()
        object Loading : FleetState()
    }

    sealed class PrimaryEvState {
        /**
         * evId is nullable because setPrimaryEv sends null when no default EV id is stored.
         */
        data class Success(val evId: String?): PrimaryEvState()
        data class ShowError(val message: String): PrimaryEvState()
        object Loading : PrimaryEvState()
    }

    sealed class FleetDetailState {
        data class Success(val fleet: Fleet): FleetDetailState()
        data class ShowError(val message: String): FleetDetailState()
        object Loading : FleetDetailState()
    }

    sealed class ActionState {
        /**
         * ActionState, UpdateState and RefreshState report success without data; only the fact of
         * success is sent.
         */
        object Success : ActionState()
        data class ShowError(val message: String): ActionState()
        object Loading : ActionState()
    }

    sealed class UpdateState {
        object Success : UpdateState()
        data class ShowError(val message: String): UpdateState()
        object Loading : UpdateState()
    }

    sealed class MessageState {
        data class Success(val message: String): MessageState()
        data class ShowError(val message: String): MessageState()
        object Loading : MessageState()
    }

    sealed class BrandsState {
        data class Success(val brands: List<String>): BrandsState()
        data class ShowError(val message: String): BrandsState()
        object Loading : BrandsState()
    }

    sealed class ModelsState {
        /**
         * The brand travels with its models, so a collector can tell which loadModels request a
         * result answers.
         */
        data class Success(val brand: String, val models: List<String>): ModelsState()
        data class ShowError(val message: String): ModelsState()
        object Loading : ModelsState()
    }

    sealed class VersionsState {
        /**
         * Versions arrive as AddEvResponse items, not plain strings like the brand and model
         * lists.
         */
        data class Success(val versions: List<AddEvResponse>): VersionsState()
        data class ShowError(val message: String): VersionsState()
        object Loading : VersionsState()
    }

    sealed class FleetResultState {
        data class Success(val fleet: Fleet): FleetResultState()
        data class ShowError(val message: String): FleetResultState()
        object Loading : FleetResultState()
    }

    sealed class RefreshState {
        object Success : RefreshState()
        data class ShowError(val message: String): RefreshState()
        object Loading : RefreshState()
    }

    sealed class EvSelectionState {
        data class Success(val ev: Ev): EvSelectionState()
        data class ShowError(val message: String): EvSelectionState()
        object Loading : EvSelectionState()
    }

    sealed class PlafondHistoryState {
        /**
         * Carries the movements loaded by getPlafondMovements for one EV.
         */
        data class Success(val items: List<HistoryMovementPlafond>): PlafondHistoryState()
        data class ShowError(val message: String): PlafondHistoryState()
        object Loading : PlafondHistoryState()
    }
}
