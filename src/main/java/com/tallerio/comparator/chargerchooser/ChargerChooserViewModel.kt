package com.tallerio.comparator.chargerchooser

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultLauncher
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.EvDataConverter
import com.obsatro.online.sdk.common.internal.LocationFragment
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.ChargerRepository
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MutableFleetState
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.moveMapCamera
import com.obsatro.online.sdk.map.LocationSourceExtension
import com.obsatro.online.sdk.map.MarkerBuilder
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.Place
import com.tallerio.api.model.Plug
import com.tallerio.more.MarkMapData
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * State of the charger chooser screens (the favourites list the map opens): the favourites loaded
 * from the backend, the last list shown, and the charger picked from it.
 */
class ChargerChooserViewModel(
    val apiClient: ApiClient,
    val preferences: MyPreference,
    val database: AppDatabase,
    val context: Context
) : ViewModel() {

    sealed class ChargersState {
        object ChargersStateEmpty : ChargersState()
        data class ChargersStateError(val message: String) : ChargersState()
        data class ChargersStateSuccess(val chargers: List<Charger>?) : ChargersState()
    }

    /**
     * The chooser map's load of the chargers in view (ChargerFragment's loading animation).
     */
    sealed class ChargerDetailsResult {
        object ChargersLoaded : ChargerDetailsResult()
        object ChargerDetailsEmpty : ChargerDetailsResult()
        data class ChargerDetailsError(val message: String) : ChargerDetailsResult()
        data class ChargerDetailsSuccess(val charger: Charger) : ChargerDetailsResult()
    }

    /**
     * The heart's answer on the chooser's map (FavouriteToggleCollector): None once the charger is
     * added to the favourites, Done once it is removed; the error's message, which the favourite's
     * collectors (AddFavouriteResultCollector, FavouriteUpdateCollector) send as ChargerEventMessage.
     */
    sealed class ChargerEvent {
        object ChargerEventNone : ChargerEvent()
        object ChargerEventDone : ChargerEvent()
        data class ChargerEventError(val message: String) : ChargerEvent()

        companion object {
            fun ChargerEventMessage(message: String): ChargerEvent = ChargerEventError(message)
        }
    }

    sealed class ChargerSelectionResult {
        object ChargerSelectionEmpty : ChargerSelectionResult()
        data class ChargerSelectionError(val message: String) : ChargerSelectionResult()
        data class ChargerSelected(val charger: Charger) : ChargerSelectionResult()
    }

    /**
     * The chargers the list showed last; the list screens show them again instead of loading.
     */
    val lastSearchFlow: StateFlow<MutableFleetState> = MutableStateFlow(MutableFleetState())

    /**
     * The API client as the favourites' fetch (PaymentCardsFetcher) reaches it, and as the
     * favourite's add and removal (AddFavouriteContinuation) name it.
     */
    val repository = ChargerRepository(apiClient)
    val chargerRepository: ChargerRepository get() = repository

    /**
     * The favourites the chooser lists (lastSearchFlow's list), which a removal edits.
     */
    val chargersFlow: MutableFleetState get() = lastSearchFlow.value

    /**
     * The favourites' load states, sent by GetFavouritesCoroutine.
     */
    val chargerSelection = Channel<ChargersState>(Channel.BUFFERED)
    val chargerSelectionFlow = chargerSelection.receiveAsFlow()

    private val chargerEvents = Channel<ChargerSelectionResult>(Channel.BUFFERED)
    val chargerEventFlow = chargerEvents.receiveAsFlow()

    /**
     * The charger picked from a list.
     */
    val chargerFlow = MutableLiveData<Charger>()

    fun getSelectedChargerFlow(): MutableLiveData<Charger> = chargerFlow
    fun getSelectedChargerData(): MutableLiveData<Charger> = chargerFlow

    /**
     * The plug picked for that charger in the plug chooser.
     */
    val plugFlow = MutableLiveData<Plug>()

    fun localize(key: String): String? = database.keyValueDao().get(key)

    /**
     * The chargers of the places shared with the user (the picker's second tab,
     * ChargerChooserFragment): the last list loaded, and the load's states.
     */
    val detailsFlow = MutableStateFlow<List<Charger>?>(null)
    private val otherChargers = Channel<ChargersState>(Channel.BUFFERED)
    val otherChargersFlow = otherChargers.receiveAsFlow()

    fun getOtherChargers() {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = apiClient.service.otherInfrastructure()
            }.asFlow<List<Place>>().flowOn(Dispatchers.IO).collect { result ->
                otherChargers.send(
                    when (result) {
                        EvsResult.Loading -> ChargersState.ChargersStateEmpty
                        is EvsResult.Success -> result.data.orEmpty().flatMap { it.chargers.orEmpty() }
                            .also { detailsFlow.value = it }.let { ChargersState.ChargersStateSuccess(it) }
                        is EvsResult.Error -> ChargersState.ChargersStateError(localize(result.message) ?: result.message)
                        EvsResult.SessionExpired ->
                            ChargersState.ChargersStateError(localize("server_user_not_valid") ?: "server_user_not_valid")
                    }
                )
            }
        }
    }

    /**
     * Loads the details of the picked charger: the private details for a signed-in user, the
     * public ones otherwise.
     */
    fun getCharger(id: String?, type: String?) = findCharger(id, type)

    fun findCharger(id: String?, type: String?) {
        val loggedIn = preferences.getApiToken() != null
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = if (loggedIn) {
                    apiClient.service.getChargerDetails(id.orEmpty(), type.orEmpty())
                } else {
                    apiClient.service.getPublicChargerDetails(id.orEmpty(), type.orEmpty())
                }
            }.asFlow<Charger>().flowOn(Dispatchers.IO).collect { result ->
                chargerEvents.send(
                    when (result) {
                        EvsResult.Loading -> ChargerSelectionResult.ChargerSelectionEmpty
                        is EvsResult.Success -> ChargerSelectionResult.ChargerSelected(result.data)
                        is EvsResult.Error -> ChargerSelectionResult.ChargerSelectionError(
                            localize(result.message) ?: result.message
                        )
                        EvsResult.SessionExpired -> ChargerSelectionResult.ChargerSelectionError(
                            localize("server_user_not_valid") ?: "server_user_not_valid"
                        )
                    }
                )
            }
        }
    }

    /**
     * What the search screen (SearchLocationFragment) chose: the address shown, the chosen
     * place's id and the filter it resets; moveCamera centres the chooser's map on it.
     */
    val summaryFlow = lazy { MutableLiveData<String>() }
    var pendingChargerId: String? = null
    val filterMapFlow = MutableLiveData<FilterMap>()
    var tomTomMap: TomtomMap? = null
    val locationSourceExtension: LocationSourceExtension? get() = tomTomMap
    var selectedLocation: LatLng? = null

    fun initializeMap(map: TomtomMap) {
        tomTomMap = map
    }

    /**
     * Asks the device for its location (the permission through [launcher] first); the map screen
     * centres on it once it is known.
     */
    fun updateInitialLocation(fragment: LocationFragment, launcher: ActivityResultLauncher<String>) {
        fragment.requestLocationUpdates()
    }

    fun moveCamera(location: Location?, zoom: Double) {
        location?.let { moveMapCamera(it, tomTomMap, zoom) }
    }

    /**
     * The chargers around a point (null: the last one asked for), searched with the filter in
     * filterMapFlow; the filter screen asks again once its filter is applied.
     */
    var lastLocation: Location? = null
    val nearbyChargers = MutableLiveData<List<Charger>>()
    fun getNearbyChargersFlow(): MutableLiveData<List<Charger>> = nearbyChargers

    /**
     * The chargers on the chooser's map; a marker's tag names the first of its place.
     */
    val markers = mutableListOf<Charger>()
    private val chargerDetails = MutableSharedFlow<ChargerDetailsResult>(extraBufferCapacity = 8)
    val chargerDetailFlow: SharedFlow<ChargerDetailsResult> = chargerDetails

    fun getChargers(location: Location?) {
        val at = location ?: lastLocation ?: return
        lastLocation = at
        val filter = filterMapFlow.value ?: FilterMap()
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? =
                    apiClient.service.searchChargersNearby(at.latitude, at.longitude, 10.0, filter, emptyList())
            }.asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> chargerDetails.emit(ChargerDetailsResult.ChargerDetailsEmpty)
                    is EvsResult.Success -> {
                        nearbyChargers.value = result.data
                        showMarkers(result.data.orEmpty())
                        chargerDetails.emit(ChargerDetailsResult.ChargersLoaded)
                    }
                    is EvsResult.Error ->
                        chargerDetails.emit(ChargerDetailsResult.ChargerDetailsError(localize(result.message) ?: result.message))
                    EvsResult.SessionExpired -> chargerDetails.emit(
                        ChargerDetailsResult.ChargerDetailsError(localize("server_user_not_valid") ?: "server_user_not_valid")
                    )
                }
            }
        }
    }

    /**
     * One marker per place, as on the main map: chargers that share a place get one marker of
     * type "<network>_multi".
     */
    private fun showMarkers(chargers: List<Charger>) {
        val map = tomTomMap ?: return
        map.removeMarkers()
        markers.clear()
        chargers.filter { it.geometry?.coordinates?.size == 2 }
            .groupBy { it.geometry!!.coordinates!! }
            .forEach { (coordinates, here) ->
                val first = here.first()
                val type = if (here.size > 1) first.chargerType + "_multi" else first.chargerType
                map.addMarker(
                    MarkerBuilder(com.obsatro.online.sdk.common.location.LatLng(coordinates[1], coordinates[0]))
                        .tag(MarkMapData(first.id, type))
                )
                markers.addAll(here)
            }
    }

    /**
     * The user's favourite chargers as stored on this device.
     */
    fun getFavourites(): MutableList<ChargerFavourite> =
        preferences.prefs.getString("local_data_chargersFavourite", "")?.takeIf { it.isNotEmpty() }
            ?.let { EvDataConverter.decodeFavourites(it).toMutableList() } ?: mutableListOf()

    fun saveFavourites(favourites: List<ChargerFavourite>) {
        preferences.setChargersFavourite(EvDataConverter.encodeFavourites(favourites))
    }

    /**
     * The answers to the heart (AddFavouriteContinuation's collectors), one collector each.
     */
    val chargersResultEvents = Channel<ChargerEvent>(Channel.BUFFERED)
    val chargersResultFlow = chargersResultEvents.receiveAsFlow()
}
