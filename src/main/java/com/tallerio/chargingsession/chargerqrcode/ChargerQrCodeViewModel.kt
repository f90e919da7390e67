package com.tallerio.chargingsession.chargerqrcode

import android.content.Context

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.responses.QrCodeResponse
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.bs5
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.gb0
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.uk3
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.xa0
import com.obsatro.online.sdk.common.internal.y1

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
    private val connectionRepository: gb0,
    private val myPreference: do3,
    private val dataBse: AppDatabase,
    private val context: Context,
    language: String
): mx5() {
    // region Flows
    private val textFlow = lazy { uk3<String>() }
    /**
     * Each flow is created only on first access.
     */
    fun getTextFlow(): uk3<String> {
        return textFlow.value
    }

    private val evsFlow = lazy { uk3<List<Ev>>() }
    private val chargersFlow = lazy { uk3<List<Charger>>() }
    private val sessionFlow = lazy { uk3<Any>() }
    private val chargerFlow = lazy { uk3<Charger>() }
    fun getChargerFlow(): uk3<Charger> {
        return chargerFlow.value
    }

    private val stateFlow = lazy { uk3<Any>() }
    private val contractFlow = lazy { uk3<Contract>() }
    fun getContractFlow(): uk3<Contract> {
        return contractFlow.value
    }
    // endregion

    // region State
    var contracts: List<Contract> = tw0.Q(myPreference)
    var evs: List<Ev> = tw0.S(myPreference)
    var preferenceValue: String? = myPreference.g()

    /**
     * The default channel suspends each send until a collector takes the event. receiveAsFlow
     * hands each event to one collector only, so events are not replayed.
     */
    private val eventChannel = Channel<UiState>()
    val eventFlow = eventChannel.receiveAsFlow()
    //endregion

    /**
     * Translates the given key; returns null when no text is found.
     */
    fun translateError(errorString: String): String? {
        val translated = o14.z1(context, errorString, dataBse.c())
        return if (translated.isEmpty()) null else translated
    }

    fun getChargerInfoQrCode(id: String) {
        bs5.s(this).launch {
            // flowOn moves only the upstream load onto the IO dispatcher. The collect block keeps
            // the dispatcher it was launched on.
            xa0(connectionRepository, id).b()
                .flowOn(Dispatchers.IO)
                .collect { evsResult ->
                    when (evsResult) {
                        is dr3.a -> {
                            // An error without its own key falls back to the general invalid-QR
                            // key. The message is null when that key has no translation.
                            eventChannel.send(UiState.ShowError(translateError(evsResult.b ?: "general_qrCodeInvalid")))
                        }
                        dr3.b -> {
                            eventChannel.send(UiState.Idle)
                        }
                        is dr3.c<*> -> {
                            // The payload goes through a checked cast, so a value of another type
                            // throws ClassCastException.
                            eventChannel.send((UiState.Success(evsResult.a as QrCodeResponse)))
                        }
                        dr3.d -> {
                            context?.let { y1.s(bi(it, it), null, wz1.a, Dispatchers.IO, 2) }
                        }
                    }
                }
        }
    }

    fun getSavedContracts(): List<Contract> {
        return tw0.Q(myPreference)
    }

    /**
     * Represents the UI state of the view
     */
    sealed class UiState {
        object Idle : UiState()
        data class Success(val charger: QrCodeResponse?): UiState()
        data class ShowDialogError (val message: String?): UiState()
        data class ShowError (val message: String?): UiState()
    }

}
