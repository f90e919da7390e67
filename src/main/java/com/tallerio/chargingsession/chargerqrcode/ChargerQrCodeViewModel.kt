/*
 * Looks up a charger by a scanned or typed code and reports each outcome as a one-time UiState
 * event, which ChargerQrCodeActivity collects from eventFlow. On Success the activity calls
 * select, which stores the charger, plug and contract in LiveData that the start-charging screen
 * reads through getCharger, getContract and plugState. Error keys are turned into text through the
 * translation table in AppDatabase, and an expired session goes to LogoutListener instead of
 * producing an event. Contracts and EVs are read from preferences once, when the ViewModel is
 * built.
 */
package com.tallerio.chargingsession.chargerqrcode

import android.content.Context

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.responses.QrCodeResponse
import com.tallerio.api.model.Plug
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ChargingSessionRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel class responsible for handling the Charger QR Code screen.
 *
 * @param connectionRepository Repository that loads the charger info for a QR code.
 */
class ChargerQrCodeViewModel(
    private val connectionRepository: ChargingSessionRepository,
    private val myPreference: MyPreference,
    private val dataBse: AppDatabase,
    private val context: Context,
    language: String
): ViewModel() {
    // region Flows
    private val textFlow = lazy { MutableLiveData<String>() }
    /**
     * Each lazy holder creates its LiveData on the first read of value and returns that same
     * instance on every later read.
     */
    fun getTextFlow(): MutableLiveData<String> {
        return textFlow.value
    }

    private val evsFlow = lazy { MutableLiveData<List<Ev>>() }
    private val chargersFlow = lazy { MutableLiveData<List<Charger>>() }
    private val sessionFlow = lazy { MutableLiveData<Any>() }
    private val chargerFlow = lazy { MutableLiveData<Charger>() }
    fun getChargerFlow(): MutableLiveData<Charger> {
        return chargerFlow.value
    }

    private val stateFlow = lazy { MutableLiveData<Any>() }
    private val contractFlow = lazy { MutableLiveData<Contract>() }
    fun getContractFlow(): MutableLiveData<Contract> {
        return contractFlow.value
    }
    // endregion

    // region State
    var contracts: List<Contract> = PreferenceUtils.getMyContracts(myPreference)
    /**
     * These lists are not refreshed after construction, so select uses the contracts that were
     * saved when the ViewModel was built; getSavedContracts reads them again.
     */
    var evs: List<Ev> = PreferenceUtils.getMyEvs(myPreference)
    var preferenceValue: String? = myPreference.getUserId()

    /**
     * A rendezvous channel makes send suspend until the activity collects the event. Each event
     * reaches only one collector and is never replayed, so a rotation does not repeat an error
     * toast or a navigation.
     */
    private val eventChannel = Channel<UiState>()
    val eventFlow = eventChannel.receiveAsFlow()
    //endregion

    /**
     * Translates the given key; returns null when no text is found.
     */
    fun translateError(errorString: String): String? {
        // An empty translation becomes null, so the caller's fallback key is used instead.
        val translated = BundleUtils.getTranslation(context, errorString, dataBse.translationDao())
        return if (translated.isEmpty()) null else translated
    }

    /**
     * The request runs on the IO dispatcher because of flowOn, while the results are collected and
     * sent in viewModelScope.
     */
    fun getChargerInfoQrCode(id: String) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = connectionRepository.a.service.getChargerByQrCode(id, "qrCode")
            }.asFlow<QrCodeResponse>()
                .flowOn(Dispatchers.IO)
                .collect { evsResult ->
                    when (evsResult) {
                        is EvsResult.Error -> {
                            // An error whose key has no translation falls back to the general
                            // invalid-QR text.
                            eventChannel.send(UiState.ShowError(translateError(evsResult.message) ?: translateError("general_qrCodeInvalid")))
                        }
                        // The activity ignores Idle, so Loading changes nothing on screen.
                        EvsResult.Loading -> {
                            eventChannel.send(UiState.Idle)
                        }
                        is EvsResult.Success -> {
                            eventChannel.send(UiState.Success(evsResult.data))
                        }
                        // No event is sent here, so the scanner stays paused.
                        EvsResult.SessionExpired -> {
                            LogoutListener(context, context).onUpdate()
                        }
                    }
                }
        }
    }

    /**
     * The charger, plug and contract a session is started with (QrCodeStartChargingFragment), and
     * where the charger was found.
     */
    fun getCharger(): MutableLiveData<Charger> = getChargerFlow()

    fun getContract(): MutableLiveData<Contract> = getContractFlow()

    @JvmField
    val plugState = lazy { MutableLiveData<Plug?>() }

    @JvmField
    val sessionSource: String = "qrCode"

    /**
     * Keeps the charger and plug the code names, and the user's default contract.
     */
    fun select(response: QrCodeResponse) {
        // The top-level charger wins. When it is null, the charger nested in qrCode is used.
        val charger = response.charger ?: response.qrCode?.charger
        getChargerFlow().value = charger
        // The plug becomes null when the charger is null or no plug has the code's plugId.
        plugState.value.value = charger?.plugs?.firstOrNull { it.plugId == response.qrCode?.plugId }
        // Example: with saved contracts A and B and a selected id matching B, B is chosen. With no
        // match, A is chosen. With no contracts, the value is null.
        getContractFlow().value = contracts.firstOrNull { it.id == myPreference.getContractSelectedId() }
            ?: contracts.firstOrNull()
    }

    fun getSavedContracts(): List<Contract> {
        return PreferenceUtils.getMyContracts(myPreference)
    }

    /**
     * Represents the UI state of the view
     */
    sealed class UiState {
        object Idle : UiState()
        /**
         * A null charger makes the activity return from collect without navigating.
         */
        data class Success(val charger: QrCodeResponse?): UiState()
        data class ShowDialogError (val message: String?): UiState()
        data class ShowError (val message: String?): UiState()
    }

}
