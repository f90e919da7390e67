package com.tallerio.tariffdetailsdialogs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import com.tallerio.api.model.request.TariffOcpiRequest
import com.obsatro.online.sdk.common.internal.TariffMobieFetchJob
import com.obsatro.online.sdk.common.internal.calculateTariffPrices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.EvRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date
import java.util.concurrent.TimeUnit

class TariffsViewModel(
    val repository: EvRepository,
    val preferences: MyPreference,
    private val database: AppDatabase,
    val context: Context
) : ViewModel() {

    /**
     * Same rendezvous pattern: send suspends until the event is collected, and each event reaches
     * only one collector. Nothing is kept for a late subscriber.
     */
    val tariffEvents = Channel<TariffDataResult>()
    val tariffState = tariffEvents.receiveAsFlow()

    val priceEvents = Channel<PriceResult>()
    val priceState = priceEvents.receiveAsFlow()

    val detailEvents = Channel<DetailResult>()
    val detailState = detailEvents.receiveAsFlow()

    fun resolveString(key: String?): String? {
        val resolved = key?.let { database.keyValueDao().get(it) }.orEmpty()
        // Only an empty result maps to null. A whitespace-only string is returned as is.
        return resolved.ifEmpty { null }
    }

    fun getContract() = PreferenceUtils.getSelectedContract(preferences)

    /**
     * The OCPI tariff details (MobieTariffDetailsFragment): the detailed-tariffs request, whose
     * answer comes on tariffEvents and, as the fragment reads it, on tariffPointResultOcpi.
     */
    fun fetchTariffResultOcpi(request: TariffOcpiRequest) {
        viewModelScope.launch { TariffMobieFetchJob(this@TariffsViewModel, request).invokeSuspend() }
    }

    // One part per side of the tariff that has entries, the charger operator's (cpo) first.
    val tariffPointResultOcpi: Flow<TariffPointResult> = tariffState.map { result ->
        when (result) {
            TariffDataResult.LoadingResult -> TariffPointResult.Pending
            is TariffDataResult.TariffSuccess -> TariffPointResult.Success(
                listOf("cpo" to result.data.detail?.cpo, "emsp" to result.data.detail?.emsp,
                    "priceComponent" to result.data.detail?.priceComponent)
                    .filter { !it.second.isNullOrEmpty() }
                    .map { TariffPart(TariffPart.DiscountDetail(it.first), it.second) }
            )
            else -> TariffPointResult.Failure
        }
    }

    sealed class TariffPointResult {
        object Pending : TariffPointResult()
        object Failure : TariffPointResult()
        data class Success(val data: List<TariffPart>) : TariffPointResult()
    }

    data class TariffPart(
        val baseDiscountDetail: DiscountDetail?,
        val details: List<MobieTariffPriceResponse.Detail.Entry>?
    ) {
        data class DiscountDetail(val discountTypeId: String?)
    }

    /**
     * Prices a charge at the plug for the minutes and energy asked from the date on, under the
     * plan, by the charger's type (calculateTariffPrices), as price events; without a charger and
     * plug there is nothing to price.
     */
    fun updatePrice(
        charger: Charger?, plug: Plug?, minutes: Double, energy: Double, percentage: Double,
        date: Date?, planName: String?
    ) {
        if (charger == null || plug == null) return
        val seconds = TimeUnit.MINUTES.toSeconds(minutes.toLong()).toDouble()
        viewModelScope.launch { calculateTariffPrices(charger, this@TariffsViewModel, plug, seconds, energy, null, date, planName.orEmpty()) }
    }

    // The end of a charge of the given seconds from the start time; null without a start time.
    fun calculateEndDate(startStamp: Long?, seconds: Double): Date? = addMinutesToDate(startStamp, seconds / 60)

    // Shifts the start time by the given number of minutes; null without a start time.
    fun addMinutesToDate(startStamp: Long?, batteryLevel: Double): Date? {
        return startStamp?.let {
            // toLong truncates toward zero, so 90.9 becomes 90 minutes, or 5,400,000 ms. A
            // negative value moves the date earlier.
            val batteryTime = TimeUnit.MINUTES.toMillis(batteryLevel.toLong())
            val endTimeStamp = it + batteryTime
            Date(endTimeStamp)
        }
    }

    sealed class TariffDataResult {
        object LoadingResult : TariffDataResult()
        data class Success(val data: TariffOcpi) : TariffDataResult()
        /**
         * The message is nullable, so collectors must handle a missing error text.
         */
        data class ShowError(val message: String?) : TariffDataResult()
        data class TariffSuccess(val data: TariffOcpi) : TariffDataResult()
        data class ErrorResult(val message: String?) : TariffDataResult()
    }

    sealed class PriceResult {
        object LoadingResult : PriceResult()
        data class SuccessResult(val data: ChargerItemPrice) : PriceResult()
        data class ErrorResult(val message: String?) : PriceResult()
    }

    sealed class DetailResult {
        object LoadingResult : DetailResult()
        data class Success(val data: MobieTariffPriceResponse.Detail) : DetailResult()
        data class ShowError(val message: String?) : DetailResult()
    }
}
