package com.tallerio.mychargers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.ChargerRepository
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MyPreference
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Place
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the "my chargers" screens (ChargersActivity and its fragments): the signed-in
 * user's charging places with their chargers, adding and editing a place, and the places other
 * users share with them.
 */
class MyChargersViewModel(
    val apiClient: ApiClient,
    val myPreference: MyPreference,
    val dataBse: AppDatabase,
    val context: Context?
) : ViewModel() {

    /**
     * Worked out once at construction; a null or empty stored token counts as logged out.
     */
    var isLoggedIn = !myPreference.getApiToken().isNullOrEmpty()

    /**
     * Whether the selected place's charger list is shown.
     */
    val listVisible = MutableLiveData<Boolean>()

    sealed class UiState {
        object Loading : UiState()
        data class Success(val data: List<Place>) : UiState()
        data class Error(val message: String?) : UiState()
    }

    /**
     * Each state goes to one collector; a send waits until a collector takes it.
     */
    private val uiStateChannel = Channel<UiState>()
    val uiState = uiStateChannel.receiveAsFlow()

    /**
     * Loads the user's places with their chargers: Loading, then Success with a mutable list, or
     * Error with the translated message.
     */
    suspend fun getAllPlaces() {
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = apiClient.service.getMyInfrastructure()
        }.asFlow<List<Place>>().flowOn(Dispatchers.IO).collect { result ->
            uiStateChannel.send(
                when (result) {
                    EvsResult.Loading -> UiState.Loading
                    is EvsResult.Success -> UiState.Success(ArrayList(result.data))
                    is EvsResult.Error -> UiState.Error(resolveMessage(result.message))
                    EvsResult.SessionExpired -> UiState.Error(resolveMessage("server_user_not_valid"))
                }
            )
        }
    }

    sealed class State {
        object Loading : State()
        data class Loaded(val places: List<Place>?) : State()
        data class Error(val message: String?) : State()
    }

    private val otherChargersChannel = Channel<State>()
    val otherChargersState = otherChargersChannel.receiveAsFlow()

    /**
     * Loads the places that other users share with this one: Loading, then Loaded or Error.
     */
    fun getOtherChargers() {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = apiClient.service.otherInfrastructure()
            }.asFlow<List<Place>>().flowOn(Dispatchers.IO).collect { result ->
                otherChargersChannel.send(
                    when (result) {
                        EvsResult.Loading -> State.Loading
                        is EvsResult.Success -> State.Loaded(result.data)
                        is EvsResult.Error -> State.Error(resolveMessage(result.message))
                        EvsResult.SessionExpired -> State.Error(resolveMessage("server_user_not_valid"))
                    }
                )
            }
        }
    }

    sealed class UpdateState {
        object Loading : UpdateState()
        data class Success(val place: Place) : UpdateState()
        data class ShowError(val message: String?) : UpdateState()
    }

    private val updatePlaceChannel = Channel<UpdateState>()
    val updatePlaceState = updatePlaceChannel.receiveAsFlow()

    /**
     * Creates the place on the server; the saved place, with its new id, comes in updatePlaceState.
     */
    fun addPlace(place: Place) = savePlace { apiClient.service.createInfrastructure(place) }

    /**
     * Saves the place's name and image; the saved place comes in updatePlaceState.
     */
    fun editPlace(place: Place) = savePlace { apiClient.service.saveInfrastructure(place) }

    private fun savePlace(call: suspend () -> Any?) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = call()
            }.asFlow<Place>().flowOn(Dispatchers.IO).collect { result ->
                updatePlaceChannel.send(
                    when (result) {
                        EvsResult.Loading -> UpdateState.Loading
                        is EvsResult.Success -> UpdateState.Success(result.data)
                        is EvsResult.Error -> UpdateState.ShowError(resolveMessage(result.message))
                        EvsResult.SessionExpired -> UpdateState.ShowError(resolveMessage("server_user_not_valid"))
                    }
                )
            }
        }
    }

    /**
     * Creates the charger in its place (createCharger) or saves an existing one (postCharger):
     * Loading, then the user's places as they now are (Success) or the translated Error, in uiState.
     */
    fun addCharger(charger: Charger) = saveCharger { apiClient.service.createCharger(charger) }

    fun editCharger(charger: Charger) = saveCharger { apiClient.service.postCharger(charger) }

    private fun saveCharger(call: suspend () -> Any?) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = call()
            }.asFlow<Charger>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> uiStateChannel.send(UiState.Loading)
                    is EvsResult.Success -> getAllPlaces()
                    is EvsResult.Error -> uiStateChannel.send(UiState.Error(resolveMessage(result.message)))
                    EvsResult.SessionExpired -> uiStateChannel.send(UiState.Error(resolveMessage("server_user_not_valid")))
                }
            }
        }
    }

    sealed class UpdatePlugState {
        object Loading : UpdatePlugState()
        data class Success(val message: String?) : UpdatePlugState()
        data class Error(val message: String?) : UpdatePlugState()
    }

    private val updatePlugChannel = Channel<UpdatePlugState>()
    val updatePlugState = updatePlugChannel.receiveAsFlow()

    /**
     * Where UpdatePlugCollector sends the outcome of a plug's update (updatePlug): into updatePlugState.
     */
    val events = FlowCollector<UpdatePlugState> { updatePlugChannel.send(it) }

    /**
     * The API client as the charger calls (SendChargerRequest) reach it.
     */
    val chargerRepository = ChargerRepository(apiClient)

    /**
     * The signed-in user's id (a plug's screen shows its tabs to the plug's creator only).
     */
    fun getCurrentUser(): String? = myPreference.getUserId()

    /**
     * The translation of the key, or the key itself when there is none.
     */
    fun translate(key: String?): String? = resolveMessage(key)

    /** A connector's name as shown: its name key (StationSource's connectors) translated. */
    fun formatConnectorName(name: String?): String? = translate(name)

    /**
     * The translation of the key, or the key itself when there is none.
     */
    fun resolveMessage(key: String?): String? = key?.let { dataBse.keyValueDao().get(it) ?: it }
}
