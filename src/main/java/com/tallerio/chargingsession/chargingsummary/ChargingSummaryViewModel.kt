/*
 * Backs the charging summary screen: each action launches a request in viewModelScope, runs its
 * flow on Dispatchers.IO and turns each EvsResult into a state sent on a channel that the UI
 * collects as a flow. The session id and charger type are kept in LiveData and must be set before
 * the summary is requested. Summary and invoice results go through SummaryCollector and
 * InvoiceCollector, while the cable unlock maps its results inline. Error texts prefer local
 * translations over the server's text.
 */
package com.tallerio.chargingsession.chargingsummary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.ChargerSessionSummary
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.room.AppDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.EvsResult
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ChargingSessionRepository
import com.obsatro.online.sdk.common.internal.ChargingSummaryStartCoroutine
import com.obsatro.online.sdk.common.internal.InvoiceDocumentRequest
import com.obsatro.online.sdk.common.internal.SessionSummaryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ChargingSummaryViewModel(
    val repository: ChargingSessionRepository,
    val preferences: MyPreference,
    val dataBse: AppDatabase,
    val context: Context,
    language:String
) : ViewModel() {

   /**
    * Holds the session id for the summary request and the rating screen. While it has no value,
    * getChargerSessionSummary does nothing.
    */
   val sessionIdState: MutableLiveData<String> by lazy {
       MutableLiveData()
   }
    val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val chargerTypeState: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * States for starting a session, sent through startChargingSessionChannel.
     */
    sealed class ChargerTypeState {
        object Empty : ChargerTypeState()
        data class Success(
            val message: String?
        ) : ChargerTypeState()
        data class ShowError(
            val message: String?
        ) : ChargerTypeState()
    }

    /**
     * Channel() is unbuffered, so each send suspends its coroutine until the UI collects the
     * value. receiveAsFlow hands each value to only one collector.
     */
    val startChargingSessionChannel = Channel<ChargerTypeState>()
    val startChargingSessionFlow = startChargingSessionChannel.receiveAsFlow()

    fun getChargerSessionSummary(){
        // Both values must be posted before this is called. If either is still null, the call
        // returns without sending any state.
        val sessionId = sessionIdState.value ?: return
        val chargerType = chargerTypeState.value ?: return
        viewModelScope.launch {
            // Each EvsResult goes to SummaryCollector, which sends the matching SummaryState on
            // summaryStateChannel.
            SessionSummaryRequest(repository,sessionId,chargerType).asFlow<Any?>()
                .flowOn(Dispatchers.IO)
                .collect(SummaryCollector(this@ChargingSummaryViewModel))
        }
    }
    /**
     * Empty is sent while loading, Success carries the summary and ShowError carries the resolved
     * error text.
     */
    sealed class SummaryState {
        object Empty : SummaryState()
        data class Success(
            val result: ChargerSessionSummary
        ) : SummaryState()

        data class ShowError(
            val message: String?
        ) : SummaryState()
    }

    val summaryStateChannel = Channel<SummaryState>()
    val summaryStateFlow = summaryStateChannel.receiveAsFlow()

    /**
     * An empty translation becomes null, so callers can fall back to the server's text with ?:.
     */
    fun resolveText(code: String): String? =
        BundleUtils.getTranslation(context, code, dataBse.translations()).run {
            if (isEmpty()) null else this
        }

    /**
     * Wraps the three ids into a ChargingSession and launches the start coroutine with it in
     * viewModelScope, so the coroutine is cancelled when the view model is cleared.
     */
    fun startChargingSession(sessionId:String,chargerType:String,contractId:String){
        val station = ChargingSession(sessionId,chargerType,contractId)
        // the coroutine body is the compiled class ChargingSummaryStartCoroutine
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ChargingSummaryStartCoroutine(this, station, null) as suspend CoroutineScope.() -> Unit)
    }
    /**
     * The rating screen's question type and context: the session and its charger type.
     */
    fun getQuestionsTypeData(): LiveData<String> = sessionIdState

    fun getQuestionsContextData(): LiveData<String> = chargerTypeState

    sealed class MessageState {
        object Empty : MessageState()
        data class Success(val message: String?) : MessageState()
        data class ShowError(val message: String?) : MessageState()
    }

    /**
     * Kept private so that only unlockCable sends on it, while the screen reads state.
     */
    private val stateChannel = Channel<MessageState>()
    val state = stateChannel.receiveAsFlow()

    /**
     * Unlocks the cable of the session's plug ("unlock", createConnection): Empty while it is sent,
     * then Success or ShowError with the server's message.
     */
    fun unlockCable(hwId: String?, plugId: String?, sessionId: String?) {
        val request = ConnectionStationRequest("unlock", hwId, null, plugId, null, hwId, sessionId, null, null, null, null, null)
        viewModelScope.launch {
            // An inline AbstractFunction whose fetch calls createConnection. asFlow wraps that
            // call into the EvsResult values matched below.
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = repository.a.service.createConnection(request)
            }.asFlow<ConnectionResponse>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    // Any other result, such as SessionExpired, sends nothing here, unlike the
                    // collectors, which start a logout.
                    EvsResult.Loading -> stateChannel.send(MessageState.Empty)
                    is EvsResult.Success -> stateChannel.send(
                        MessageState.Success(resolveText(result.data.code ?: "") ?: result.data.message)
                    )
                    is EvsResult.Error -> stateChannel.send(MessageState.ShowError(resolveText(result.message) ?: result.error))
                    else -> {}
                }
            }
        }
    }

    sealed class InvoiceState {
        object Empty : InvoiceState()
        data class Success(
            val result: InvoiceDocumentResponse
        ) : InvoiceState()

        data class ShowError(
            val message: String?
        ) : InvoiceState()
    }

    val invoiceStateChannel = Channel<InvoiceState>()
    val invoiceStateFlow = invoiceStateChannel.receiveAsFlow()

    fun downloadInvoiceDocument(invoiceId: String?){
        // A null id returns before any state is sent, so the screen sees neither Empty nor an
        // error.
        if (invoiceId == null) return
        viewModelScope.launch {
            InvoiceDocumentRequest(repository,invoiceId).asFlow<Any?>()
                .flowOn(Dispatchers.IO)
                .collect(InvoiceCollector(this@ChargingSummaryViewModel))
        }
    }
}
