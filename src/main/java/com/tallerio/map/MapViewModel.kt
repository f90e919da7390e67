package com.tallerio.map

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.obsatro.online.sdk.common.internal.CostResult
import com.obsatro.online.sdk.common.internal.TariffPriceCoroutine
import com.tallerio.api.model.responses.OcpiOpoTariffsResponse
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.ChargerImageRequest
import com.tallerio.api.model.request.ConnectionStationRequest
import java.util.Date
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.EvDataConverter
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.NearbyChargersLoader
import com.obsatro.online.sdk.map.MarkerBuilder
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.api.model.Ceme
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.Contract
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.User
import com.tallerio.api.model.request.NotifyMeRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.more.MarkMapData
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.decodeFromString

/**
 * State of the map screen, shared by MapActivity and its fragments: the chargers loaded for the
 * map's area, the filter they were searched with, the user's position and active sessions.
 */
class MapViewModel(
    val apiClient: ApiClient,
    val preferences: MyPreference,
    val database: AppDatabase,
    val context: Context
) : ViewModel() {

    sealed class ChargerNowState {
        object Empty : ChargerNowState()
        object Loading : ChargerNowState()
        data class Error(val message: String) : ChargerNowState()
        data class Found(val charger: Charger) : ChargerNowState()
    }

    sealed class SessionState {
        object None : SessionState()
        data class Active(val count: Int) : SessionState()
        object Failed : SessionState()
    }

    /**
     * The filter the map starts with and falls back to when the user's filter is empty.
     */
    var defaultFilter: FilterMap = FilterMap(true)

    private val filterState = MutableLiveData<FilterMap>()
    private val multipleChargers = MutableLiveData<List<Charger>>()
    private val mapEvents = MutableLiveData<LatLng>()

    /**
     * True asks the map screen for the user's position.
     */
    val locationRequestEvent = MutableLiveData<Boolean>()

    /**
     * The chargers of the last search, nearest first.
     */
    var chargers: List<Charger> = emptyList()

    /**
     * The map once it is ready, and the chargers that stand on it as markers.
     */
    var tomtomMap: TomtomMap? = null
    val markers = mutableListOf<Charger>()

    var lastLocation: LatLng? = null
    var lastPosition: LatLng? = null

    private val chargerNow = MutableStateFlow<ChargerNowState>(ChargerNowState.Empty)
    val chargerNowState: StateFlow<ChargerNowState> = chargerNow

    private val sessions = MutableStateFlow<SessionState>(SessionState.None)
    val sessionState: StateFlow<SessionState> = sessions

    fun getFilterState(): MutableLiveData<FilterMap> = filterState

    fun getMultipleChargers(): MutableLiveData<List<Charger>> = multipleChargers

    /**
     * The positions the map is moved to.
     */
    fun getMapEvents(): MutableLiveData<LatLng> = mapEvents

    fun moveCamera(position: LatLng) {
        mapEvents.value = position
    }

    fun isLoggedIn(): Boolean = preferences.getApiToken() != null

    fun getLocalizedString(key: String): String? = database.keyValueDao().get(key)

    fun updateLocation(location: LatLng) {
        lastPosition = location
    }

    /**
     * Searches the chargers around the given point (else the last known one) with the current
     * filter, or the default filter while it is empty: the private search for a signed-in user,
     * the public one otherwise. Nothing is searched without a point.
     */
    fun requestChargerNow(position: LatLng?) {
        val center = position ?: searchCenter ?: lastPosition ?: lastLocation ?: return
        searchCenter = center
        val current = filterState.value
        val filter = if (current == null || FilterMap().isEmpty(current)) defaultFilter else current
        viewModelScope.launch {
            NearbyChargersLoader(this@MapViewModel, center.toLocation(), SEARCH_RADIUS_KM, filter)
                .asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
                chargerNow.value = when (result) {
                    EvsResult.Loading -> ChargerNowState.Loading
                    is EvsResult.Success -> {
                        chargers = result.data
                        showMarkers()
                        ChargerNowState.Empty
                    }
                    is EvsResult.Error -> ChargerNowState.Error(result.message)
                    EvsResult.SessionExpired -> ChargerNowState.Error("server_user_not_valid")
                }
            }
        }
    }

    /**
     * The point of the last search; a search again (a new filter) is made around it.
     */
    var searchCenter: LatLng? = null

    /**
     * The map's filter (ChargerFilterFragment edits it): a filter saved there is the map's, which
     * searches again with it; the search is also made again at the last point on request.
     */
    val filterMap: MutableLiveData<FilterMap> get() = filterState

    fun saveFilter(filter: FilterMap) {
        filterState.value = filter
    }

    fun resetFilter() {
        filterState.value?.reset()
    }

    fun searchChargersAt(position: LatLng?) = requestChargerNow(position)

    fun translate(key: String): String = message(key)

    /**
     * The map's list (MapListFragment): the chargers of the map's area, their load state, the
     * charger picked on the map, and the favourites its cards show.
     */
    private val chargersList = MutableLiveData<MutableList<Charger>>()
    private val selectedChargerId = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Boolean>()
    private val chargersListState = MutableStateFlow<ChargersListState>(ChargersListState.IdleState)
    val chargersFlow: StateFlow<ChargersListState> = chargersListState

    fun getChargersList(): MutableLiveData<MutableList<Charger>> = chargersList

    fun getSelectedChargerId(): MutableLiveData<String> = selectedChargerId

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    fun getSavedFavourites(): List<ChargerFavourite> = getFavouritesState()

    /**
     * Loads the chargers around the map's centre (else the last search's point) with the filter,
     * as the map's search does; the list sorts them by sortBy itself.
     */
    fun getChargersMapList(sortBy: String) {
        val center = tomtomMap?.centerOfMap?.let { EvDataConverter.sdkLatLngToEvLatLng(it) }
            ?: searchCenter ?: lastPosition ?: lastLocation ?: return
        val current = filterState.value
        val filter = if (current == null || FilterMap().isEmpty(current)) defaultFilter else current
        chargersListState.value = ChargersListState.IdleState
        viewModelScope.launch {
            NearbyChargersLoader(this@MapViewModel, center.toLocation(), SEARCH_RADIUS_KM, filter)
                .asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> {}
                    is EvsResult.Success -> {
                        chargersList.value = result.data.toMutableList()
                        chargersListState.value = ChargersListState.ChargersSuccess(result.data)
                    }
                    is EvsResult.Error -> chargersListState.value = ChargersListState.ErrorState(message(result.message))
                    EvsResult.SessionExpired -> chargersListState.value = ChargersListState.ErrorState(message("server_user_not_valid"))
                }
            }
        }
    }

    /**
     * Puts the loaded chargers on the map, one marker per place: chargers that share a place get
     * one marker of type "<network>_multi".
     */
    fun showMarkers() {
        val map = tomtomMap ?: return
        map.removeMarkers()
        markers.clear()
        chargers.filter { it.geometry?.coordinates?.size == 2 }
            .groupBy { it.geometry!!.coordinates!! }
            .forEach { (coordinates, here) ->
                val first = here.first()
                val type = if (here.size > 1) first.chargerType + "_multi" else first.chargerType
                // GeoJSON order: longitude, then latitude.
                map.addMarker(
                    MarkerBuilder(com.obsatro.online.sdk.common.location.LatLng(coordinates[1], coordinates[0]))
                        .tag(MarkMapData(first.id, type))
                )
                markers.addAll(here)
            }
    }

    /**
     * Counts the signed-in user's active charging sessions; a guest has none.
     */
    fun checkActiveSessions() {
        if (!isLoggedIn()) {
            sessions.value = SessionState.None
            return
        }
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = apiClient.service.getActiveSessions()
            }.asFlow<List<ChargingSession>?>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> {}
                    is EvsResult.Success -> {
                        val count = result.data?.size ?: 0
                        sessions.value = if (count > 0) SessionState.Active(count) else SessionState.None
                    }
                    else -> sessions.value = SessionState.Failed
                }
            }
        }
    }

    companion object {
        /**
         * Radius of a charger search around the map's centre.
         */
        const val SEARCH_RADIUS_KM = 10.0
    }

    // The point as the charger search (NearbyChargersLoader) takes it.
    private fun LatLng.toLocation() = android.location.Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }

    /**
     * The search screen (SearchLocationFragment): the address it chose, for the search bar, and
     * the chosen place's id; the user whose reference places it lists; the chargers found by name.
     */
    val pendingState = lazy { MutableLiveData<String>() }
    var lastMessage: String? = null
    var user: User? = null

    sealed class ChargersListState {
        object IdleState : ChargersListState()
        data class ChargersSuccess(val chargers: List<Charger>) : ChargersListState()
        data class ErrorState(val message: String) : ChargersListState()
    }

    private val chargersByName = MutableStateFlow<ChargersListState>(ChargersListState.IdleState)
    val tariffFlow: StateFlow<ChargersListState> = chargersByName

    /**
     * Searches chargers by name: the private search for a signed-in user, the public one
     * otherwise. The result arrives through tariffFlow.
     */
    fun searchChargersOn(query: String) {
        val loggedIn = isLoggedIn()
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = if (loggedIn) {
                    apiClient.service.searchChargersByName(query)
                } else {
                    apiClient.service.searchPublicChargersByName(query)
                }
            }.asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
                chargersByName.value = when (result) {
                    EvsResult.Loading -> ChargersListState.IdleState
                    is EvsResult.Success -> ChargersListState.ChargersSuccess(result.data)
                    is EvsResult.Error -> ChargersListState.ErrorState(result.message)
                    EvsResult.SessionExpired -> ChargersListState.ErrorState("server_user_not_valid")
                }
            }
        }
    }

    /**
     * The charger details screens (ChargerDetailsFragment): the details of the charger shown, and
     * the result of adding it to or removing it from the favourites.
     */
    sealed class ChargerResult {
        object IdleState : ChargerResult()
        data class ErrorState(val message: String) : ChargerResult()
        data class ChargerSuccess(val charger: Charger?) : ChargerResult()
    }

    /**
     * CancelledAction while the request runs; then LoadingAction when the charger was added,
     * CompletedAction when it was removed.
     */
    sealed class ActionResult {
        object CancelledAction : ActionResult()
        object LoadingAction : ActionResult()
        object CompletedAction : ActionResult()
        data class ErrorState(val message: String) : ActionResult()
    }

    private val chargerDetails = MutableStateFlow<ChargerResult>(ChargerResult.IdleState)
    val chargerDetailsFlow: StateFlow<ChargerResult> = chargerDetails
    private var chargerDetailsJob: Job? = null
    // The full page (ChargerPointDetailsFragment) reads the same flow as charger.
    val charger: StateFlow<ChargerResult> get() = chargerDetailsFlow

    private val favouriteResult = MutableSharedFlow<ActionResult>(extraBufferCapacity = 8)
    val favouriteFlow: SharedFlow<ActionResult> = favouriteResult
    val favourite: SharedFlow<ActionResult> get() = favouriteFlow

    /**
     * The signed-in user's id, and the point that directions start from.
     */
    val mapMarkerId: String? get() = preferences.getUserId()
    val mapPosition: LatLng? get() = lastPosition ?: lastLocation

    private fun message(key: String): String = getLocalizedString(key) ?: key

    /**
     * Loads a charger's details: the private details for a signed-in user, the public ones
     * otherwise. The result arrives through chargerDetailsFlow.
     */
    fun getChargerDetails(id: String, type: String) {
        // Another charger shows nothing until it loads; the charger shown is refreshed in place,
        // and an unchanged one is not shown again (the flow keeps only changes).
        if ((chargerDetails.value as? ChargerResult.ChargerSuccess)?.charger?.id != id) {
            chargerDetails.value = ChargerResult.IdleState
        }
        val loggedIn = isLoggedIn()
        chargerDetailsJob?.cancel()
        chargerDetailsJob = viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = if (loggedIn) {
                    apiClient.service.getChargerDetails(id, type)
                } else {
                    apiClient.service.getPublicChargerDetails(id, type)
                }
            }.asFlow<Charger>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> {}
                    is EvsResult.Success -> chargerDetails.value = ChargerResult.ChargerSuccess(result.data)
                    is EvsResult.Error -> chargerDetails.value = ChargerResult.ErrorState(message(result.message))
                    EvsResult.SessionExpired -> chargerDetails.value = ChargerResult.ErrorState(message("server_user_not_valid"))
                }
            }
        }
    }

    /**
     * The user's contracts, as the landing data stored them.
     */
    fun getContracts(): List<Contract> =
        preferences.prefs.getString("local_data_myContracts", "")?.takeIf { it.isNotEmpty() }
            ?.let { EvDataConverter.json.decodeFromString<List<Contract>>(it) } ?: emptyList()

    /**
     * The CEME tariff that the landing data stored, which prices a charge when no contract is
     * chosen; null when none came.
     */
    fun getSavedCeme(): Ceme? =
        preferences.prefs.getString("local_data_cemeEvio", "")?.takeIf { it.isNotEmpty() }
            ?.let { EvDataConverter.json.decodeFromString<Ceme>(it) }

    /**
     * The full details page (ChargerPointDetailsFragment): its names for the user's id, contracts and
     * CEME; the contracts it picks from; a photo of the charger sent; the price of a charge at a
     * roaming charger (TariffPriceFetcher).
     */
    val markerIconId: String? get() = mapMarkerId

    fun contracts(): List<Contract> = getContracts()

    fun savedCeme(): Ceme? = getSavedCeme()

    fun contractsState(): LiveData<List<Contract>> = MutableLiveData(getContracts())

    sealed class StatusState {
        object IdleState : StatusState()
        data class ErrorState(val message: String) : StatusState()
        data class MessageSuccess(val message: String) : StatusState()
    }

    private val chargerImageState = MutableStateFlow<StatusState?>(null)
    val chargerImageStateFlow: StateFlow<StatusState?> = chargerImageState

    suspend fun postChargerImage(request: ChargerImageRequest) {
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = apiClient.service.addChargerImages(request)
        }.asFlow<GenericSuccessResponse?>().flowOn(Dispatchers.IO).collect { result ->
            chargerImageState.value = when (result) {
                EvsResult.Loading -> StatusState.IdleState
                is EvsResult.Success -> StatusState.MessageSuccess(message(result.data?.code ?: "generic_success"))
                is EvsResult.Error -> StatusState.ErrorState(message(result.message))
                EvsResult.SessionExpired -> StatusState.ErrorState(message("server_user_not_valid"))
            }
        }
    }

    /**
     * The outcome of a charge asked for later (the full page's schedule, ChargerSessionScheduleLambda).
     */
    val statusChannel = Channel<StatusState>()
    val statusFlow: Flow<StatusState> = statusChannel.receiveAsFlow()

    /**
     * The roaming price's states (TariffPriceCoroutine names them Loading, Success, TotalPrice and
     * Error): the tariff's answer comes first, then its total.
     */
    sealed class TariffState {
        object IdleState : TariffState()
        data class ErrorState(val message: String) : TariffState()
        data class ResponseSuccess(val tariff: OcpiOpoTariffsResponse?) : TariffState()
        data class ValueSuccess(val value: Double?) : TariffState()

        companion object {
            val Loading: TariffState get() = IdleState
            fun Success(tariff: OcpiOpoTariffsResponse?): TariffState = ResponseSuccess(tariff)
            fun TotalPrice(total: Double): TariffState = ValueSuccess(total)
            fun Error(message: String): TariffState = ErrorState(message)
        }
    }

    private val priceState = MutableStateFlow<TariffState>(TariffState.IdleState)
    val priceInfo: StateFlow<TariffState> = priceState

    fun getTariffEvents(): MutableStateFlow<TariffState> = priceState

    fun getMapService(): ApiClient = apiClient

    /**
     * Prices a charge of the estimate's energy and minutes at a roaming charger's plug, from now
     * (or start) to end, under the roaming plan.
     */
    suspend fun tariffPrice(charger: Charger?, plug: Plug?, estimate: CostResult, start: Date?, end: Date?, planId: String?) {
        TariffPriceCoroutine(this, charger, plug, estimate, start, end, planId)
    }

    /**
     * The user's favourite chargers as stored on this device.
     */
    fun getFavouritesState(): MutableList<ChargerFavourite> =
        preferences.prefs.getString("local_data_chargersFavourite", "")?.takeIf { it.isNotEmpty() }
            ?.let { EvDataConverter.decodeFavourites(it).toMutableList() } ?: mutableListOf()

    fun saveFavourites(favourites: List<ChargerFavourite>) {
        preferences.setChargersFavourite(EvDataConverter.encodeFavourites(favourites))
    }

    /**
     * Adds the charger to the user's favourites (add true) or removes it, on the backend.
     */
    fun setFavourite(favourite: ChargerFavourite, add: Boolean) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = if (add) {
                    apiClient.service.updateFavourite(favourite)
                } else {
                    apiClient.service.deleteFavourite(favourite)
                }
            }.asFlow<Any?>().flowOn(Dispatchers.IO).collect { result ->
                favouriteResult.emit(
                    when (result) {
                        EvsResult.Loading -> ActionResult.CancelledAction
                        is EvsResult.Success -> if (add) ActionResult.LoadingAction else ActionResult.CompletedAction
                        is EvsResult.Error -> ActionResult.ErrorState(message(result.message))
                        EvsResult.SessionExpired -> ActionResult.ErrorState(message("server_user_not_valid"))
                    }
                )
            }
        }
    }

    /**
     * Asks to be told when the charger's plug is free (notify me). The backend's answer, as a
     * message to show, arrives through notifyMeSuccess.
     */
    private val notifyMeResult = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val notifyMeSuccess: SharedFlow<String> = notifyMeResult

    fun notifyMe(charger: Charger?, plugId: String) {
        val request = NotifyMeRequest(charger?.id, charger?.hwId, charger?.chargerType, plugId)
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = apiClient.service.submitNotifyMe(request)
            }.asFlow<GenericSuccessResponse?>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> notifyState.emit(ResetState.CleanupState)
                    is EvsResult.Success -> {
                        notifyMeResult.emit(message(result.data?.code ?: "chargerDetails_notifyMe"))
                        notifyState.emit(ResetState.IdleState)
                    }
                    is EvsResult.Error -> message(result.message).let { notifyMeResult.emit(it); notifyState.emit(ResetState.ErrorState(it)) }
                    EvsResult.SessionExpired -> message("server_user_not_valid").let { notifyMeResult.emit(it); notifyState.emit(ResetState.ErrorState(it)) }
                }
            }
        }
    }

    /**
     * The details panel's notify-me (ChargerClickListener): the request as notifyMe makes it; its
     * state (sending, done, failed) comes on notifyFlow.
     */
    fun setNotifyMe(charger: Charger?, plugId: String) = notifyMe(charger, plugId)

    sealed class ResetState {
        object IdleState : ResetState()
        object CleanupState : ResetState()
        data class ErrorState(val message: String) : ResetState()
    }

    private val notifyState = MutableSharedFlow<ResetState>(extraBufferCapacity = 8)
    val notifyFlow: SharedFlow<ResetState> = notifyState

    fun isUserLoggedIn(): Boolean = isLoggedIn()

    val userId: String? get() = preferences.getUserId()
}
