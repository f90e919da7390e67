package com.tallerio.chargingsession.insertkm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.ChargingSessionRepository
import com.obsatro.online.sdk.common.internal.sendKmCoroutine
import com.tallerio.api.model.EvKms
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Sends the kilometres of an EV for a charging session (InsertKmDialog): the first time with
 * evSessionKms, an update of kilometres already sent with updateEvSessionKms.
 */
class InsertKmViewModel(val eventStorage: ChargingSessionRepository, private val database: AppDatabase, val context: Context) :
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

    /**
     * Kilometres already stored are updated; otherwise they are sent for the first time
     * (sendKmCoroutine, its answer through SendKmCollector).
     */
    fun sendKm(value: Double, evKms: EvKms?, evId: String?, chargerType: String?, sessionId: String?, userId: String?) {
        viewModelScope.launch {
            sendKmCoroutine(this@InsertKmViewModel, value, evKms, chargerType.orEmpty(), sessionId.orEmpty(), userId.orEmpty(), evId.orEmpty())
        }
    }
}
