package com.tallerio.chargingsession.insertkm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.gb0
import com.tallerio.api.model.EvKms
import com.tallerio.api.model.request.KmEvRequest
import com.tallerio.api.model.responses.KmEvResponse
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Sends the kilometres of an EV for a charging session (InsertKmDialog): the first time with
 * evSessionKms, an update of kilometres already sent with updateEvSessionKms.
 */
class InsertKmViewModel(private val repository: gb0, private val database: AppDatabase, val context: Context) :
    ViewModel() {

    sealed class State {
        object Loading : State()

        data class Completed(val message: String?) : State()

        data class Error(val message: String?) : State()

        data class ShowToast(val message: String?) : State()

        data class ErrorDialog(val message: String?, val value2: String?, val value3: String?, val date: java.util.Date?) : State()
    }

    val state = MutableSharedFlow<State>()

    fun localizeOrNull(key: String?): String? =
        BundleUtils.getTranslation(context, key, database.translationDao()).takeIf { it.isNotEmpty() }

    fun sendKm(value: Double, evKms: EvKms?, evId: String?, chargerType: String?, sessionId: String?, userId: String?) {
        val request = KmEvRequest(value, evId, chargerType, sessionId, userId)
        // Kilometres already stored are updated; otherwise they are sent for the first time.
        val update = evKms?.kms != null
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? =
                    if (update) repository.a.service.updateEvSessionKms(request)
                    else repository.a.service.evSessionKms(request)
            }.asFlow<KmEvResponse>().collect { result ->
                when (result) {
                    EvsResult.Loading -> state.emit(State.Loading)
                    is EvsResult.Success -> state.emit(State.Completed(localizeOrNull(result.data.message?.code) ?: result.data.message?.message))
                    is EvsResult.Error -> state.emit(State.Error(localizeOrNull(result.message) ?: result.error))
                    EvsResult.SessionExpired -> LogoutListener(context, context).onUpdate()
                }
            }
        }
    }
}
