package com.tallerio.comparator.chargerchooser

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MutableFleetState
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.moveMapCamera
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.api.model.Charger
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.Plug
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
     * The favourites' load states, sent by ChargerListLoader.
     */
    val chargerSelection = Channel<ChargersState>(Channel.BUFFERED)
    val chargerSelectionFlow = chargerSelection.receiveAsFlow()

    private val chargerEvents = Channel<ChargerSelectionResult>(Channel.BUFFERED)
    val chargerEventFlow = chargerEvents.receiveAsFlow()

    /**
     * The charger picked from a list.
     */
    val chargerFlow = MutableLiveData<Charger>()

    /**
     * The plug picked for that charger in the plug chooser.
     */
    val plugFlow = MutableLiveData<Plug>()

    fun localize(key: String): String? = database.keyValueDao().get(key)

    /**
     * Loads the details of the picked charger: the private details for a signed-in user, the
     * public ones otherwise.
     */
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

    fun moveCamera(location: Location?, zoom: Double) {
        location?.let { moveMapCamera(it, tomTomMap, zoom) }
    }

    /**
     * The chargers around a point (null: the last one asked for), searched with the filter in
     * filterMapFlow; the filter screen asks again once its filter is applied.
     */
    var lastLocation: Location? = null
    val nearbyChargers = MutableLiveData<List<Charger>>()

    fun getChargers(location: Location?) {
        val at = location ?: lastLocation ?: return
        lastLocation = at
        val filter = filterMapFlow.value ?: FilterMap()
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? =
                    apiClient.service.searchChargersNearby(at.latitude, at.longitude, 10.0, filter, emptyList())
            }.asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
                if (result is EvsResult.Success) nearbyChargers.value = result.data
            }
        }
    }
}
