package com.tallerio.tariffdetailsdialogs

import android.content.Context
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.mf1
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.tw0
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date
import java.util.concurrent.TimeUnit

class TariffsViewModel(
    private val repository: mf1,
    private val preferences: do3,
    private val database: AppDatabase,
    private val context: Context
) : mx5() {

    /**
     * Same rendezvous pattern: send suspends until the event is collected, and each event reaches
     * only one collector. Nothing is kept for a late subscriber.
     */
    private val tariffEvents = Channel<TariffDataResult>()
    val tariffState = tariffEvents.receiveAsFlow()

    private val priceEvents = Channel<PriceResult>()
    val priceState = priceEvents.receiveAsFlow()

    private val detailEvents = Channel<DetailResult>()
    val detailState = detailEvents.receiveAsFlow()

    fun resolveString(key: String): String? {
        val resolved = o14.z1(context, key, database.translationDao())
        // Only an empty result maps to null. A whitespace-only string is returned as is.
        return resolved.ifEmpty { null }
    }

    fun getContract() = tw0.Y(preferences)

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
    }

    sealed class PriceResult {
        object LoadingResult : PriceResult()
        data class Success(val data: ChargerItemPrice) : PriceResult()
        data class ShowError(val message: String?) : PriceResult()
    }

    sealed class DetailResult {
        object LoadingResult : DetailResult()
        data class Success(val data: MobieTariffPriceResponse.Detail) : DetailResult()
        data class ShowError(val message: String?) : DetailResult()
    }
}
