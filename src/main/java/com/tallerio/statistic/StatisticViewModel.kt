/*
 * Loads statistics for a date range and publishes the results to the screen. loadInsightsSince
 * runs an insight fetch in viewModelScope, puts a success into insightState, and sends a failure's
 * text through a rendezvous channel exposed as uiStateFlow. getStaticsHistory runs a paged history
 * request on the IO dispatcher and emits Empty, Success or a translated ShowError into a shared
 * flow exposed as historyFlow. In both paths an expired session starts a logout on GlobalScope.
 * loadPreviousMonth starts both loads, one month back from now.
 */
package com.tallerio.statistic

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.PageInfo
import com.tallerio.api.model.insight.History
import com.tallerio.api.model.insight.Insight
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.InsightFetchTask
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.MapUtils
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.HistoryRequest
import com.obsatro.online.sdk.common.internal.PageInfoFetchContinuation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class StatisticViewModel(
    private val repository: ApiClient,
    myPreference: MyPreference,
    dataBse: AppDatabase,
    private val context: Context
) : ViewModel() {


    /**
     * True only when the stored API token is neither null nor empty; a successful insight load
     * sets it to true, and nothing here sets it back to false.
     */
    var hasSession = !myPreference.getApiToken().isNullOrEmpty()
    /**
     * Its translationDao is used for the error text in getStaticsHistory and in resolveMessage.
     */
    val database = dataBse

    init {
        PreferenceUtils.getUser(myPreference)
    }

    /**
     * Lazy caches the first instance, so the factory runs once per view model, on first access.
     */
    val insightState: MutableLiveData<Insight> by lazy(InsightStateFactory)

    /**
     * The start is moved to 00:00:00 of the given day with milliseconds unchanged; for example,
     * 14:35:12 on a day becomes 00:00:00 that day.
     */
    fun loadInsightsSince(date: Date) {
        val calBEgin = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // The end of the range is the moment of the call.
        val calEnd = Calendar.getInstance().apply {
            time = Calendar.getInstance().time
            calBEgin.set(Calendar.HOUR_OF_DAY, 0)
            calBEgin.set(Calendar.MINUTE, 0)
            calBEgin.set(Calendar.SECOND, 0)
        }


        viewModelScope.launch {
            val von = MapUtils.toApiDate(calBEgin.time)
            val bis = MapUtils.toApiDate(calEnd.time)

            // A failure's message is sent as it is, or as an empty string.
            InsightFetchTask(repository, von, bis).asFlow<Insight>()
                .collect { result ->
                    when (result) {
                        is EvsResult.Error -> uiStateC.send(UiState.ShowError(result.error ?: ""))
                        is EvsResult.Success -> {
                            // viewModelScope runs on the main dispatcher, so the value can be set
                            // directly.
                            insightState.value = result.data
                            hasSession = true
                        }
                        // GlobalScope keeps the logout running after this view model's scope is
                        // cancelled.
                        EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) {
                            LogoutListener(context, context).onUpdate()
                        }
                        // Loading is ignored, so uiStateC only ever receives ShowError from this
                        // code.
                        EvsResult.Loading -> {}
                    }
                }
        }
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class ShowError(val message: String) : UiState()
    }

    /**
     * Rendezvous: send suspends until a collector receives. Each load of the insights collects it
     * again, so it is received as a flow that may be collected more than once.
     */
    private val uiStateC = Channel<UiState>(Channel.RENDEZVOUS)
    /**
     * With several collectors at once, each element goes to just one of them. Because the channel
     * is a rendezvous, the insight collection waits at send until something collects this flow.
     */
    val uiStateFlow = uiStateC.receiveAsFlow()

    /**
     * Every collector of the history (its list, a CSV export) gets each result; emit waits until
     * they all have it.
     */
    private val resultState = MutableSharedFlow<ResultState>()
    /**
     * There is no replay: with no collector, emit returns at once and the value is lost, and a
     * later collector never sees earlier results.
     */
    val historyFlow = resultState.asSharedFlow()

    sealed class ResultState {
        object Empty : ResultState()
        data class Success(val responseBody: List<History>?, val pageInfo: PageInfo?) : ResultState()
        data class ShowError(val message: String) : ResultState()
    }


    /**
     * The range runs from 00:00:00 of formDate to 23:59:59 of toDate, or of today when toDate is
     * null; for example, 3 March 10:00 and null on 10 March give 3 March 00:00:00 to 10 March
     * 23:59:59. HistoryRequest takes size before init.
     */
    fun getStaticsHistory(formDate: Date, toDate: Date?, init: Int, size:Int) {

        val calBEgin = Calendar.getInstance().apply {
            time = formDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        val calEnd = Calendar.getInstance().apply {
            if (toDate == null){
                time = Calendar.getInstance().time

            } else {
                time = toDate
            }
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        viewModelScope.launch {

            val request = HistoryRequest(repository, MapUtils.toApiDate(calBEgin.time), MapUtils.toApiDate(calEnd.time), size, init)
            // The flow hands its collector to PageInfoFetchContinuation, and flowOn moves only
            // that upstream work to IO, so the emits below run in viewModelScope.
            flow<EvsResult<Pair<List<History>, PageInfo>>> { PageInfoFetchContinuation(request).invokeSuspend(this) }
                .flowOn(Dispatchers.IO)
                .collect({
                    when (it) {
                        is EvsResult.Error -> {
                            val c = database.translationDao()
                            val message = BundleUtils.getTranslation(context, it.message, c)
                            // Fallback auf die allgemeine Fehlermeldung, wenn der Schlüssel keinen Text liefert
                            val errorMesage = if (message.isEmpty()) BundleUtils.getTranslation(context, "generic_errorMessage", c) else message
                            // If the generic key has no text either, the emitted message is empty.
                            resultState.emit(ResultState.ShowError(errorMesage))
                        }
                        EvsResult.Loading -> {
                            // Loading is mapped to Empty, so collectors get a result before the
                            // data arrives.
                            resultState.emit(ResultState.Empty)
                        }

                        EvsResult.SessionExpired -> {
                            GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                        }
                        is EvsResult.Success -> {
                            val result = it.data
                            // The pair's first element is the history list, and its second is the
                            // page information.
                            resultState.emit(ResultState.Success(result.first, result.second))
                        }
                    }

                })

            }

    }

    /**
     * Holt lokalisierte Nachricht; null, wenn kein Text vorhanden ist.
     */
    fun resolveMessage(messageKey: String): String? {

            // This is the same lookup as the history error path, but with no generic fallback, and
            // it runs on the caller's thread.
            val c = database.translationDao()
            val message = BundleUtils.getTranslation(context, messageKey, c)
            return if (message.isEmpty()) null else message

    }

    /**
     * Calendar.add clamps the day of the month, so on 31 March both starts fall on the last day of
     * February. The insights then span from that day at 00:00 to now.
     */
    fun loadPreviousMonth() {

        val begin = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
        }.time
        loadInsightsSince(begin)

        val until = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
        }.time
        // This asks for the first page, from offset 0, of 40 entries, running up to today at
        // 23:59:59.
        getStaticsHistory(until, null, 0, 40)
    }

}
