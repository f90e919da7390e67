/*
 * Estimates the price, charged energy and duration of an EV charging session from a charger, one
 * of its plugs, a CEME contract and an EV profile. estimateCost fills in defaults and hands over
 * to computeCost. computeCost first derives the charged energy from the plug's rated power, the
 * EV's charging power and its battery capacity, then picks a pricing formula by the charger's
 * chargerType. One formula adds plug service costs to plan and tar rates for the tariff slot
 * active right now; another prices a tariff returned by ViewBindings2.findTariff. The slot comes
 * from parsing "HH:mm-HH:mm" periods and comparing them with the current time of day, filtered by
 * daylight-saving season and weekday.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.api.model.Ceme
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.api.model.ServiceCost
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object ChargeCostCalculator {
fun estimateCost(
    tariffType: String?, charger: Charger?, plug: Plug?, ceme: Ceme?,
    daytimeData: Contract?, evProfile: Ev?, durationMin: Double?,
    socIncrease: Double?
): CostResult? {
    // With no contract, one is built from the CEME's tariffInfo and its roaming info, so rate
    // lookups still have tariff data to read.
    val contractData: Contract = daytimeData ?: Contract(
        ceme?.tariffInfo, ceme?.tariffInfo?.tariffRoamingInfo
    )
    // A missing duration becomes 30 minutes.
    return computeCost(
        tariffType, charger, plug, contractData, evProfile, durationMin ?: 30.0, socIncrease
    )
}

fun computeCost(
    tariffType: String?, charger: Charger?, plug: Plug?,
    contractData: Contract, evProfile: Ev?, durationMin: Double,
    socIncrease: Double?
): CostResult? {
    // Any exception thrown while pricing, such as a !! on a null value or an empty cost list,
    // makes the whole result null.
    return try {
        // Without a plug there is nothing to price, so the result is null.
        plug ?: return null

        // Falls back to 58.0 kWh when the EV or its usable capacity is missing or zero.
        val batteryKwh = getEvCapacity(evProfile)
        // Holds the EV's charging power in kW for this plug's connector, not a price; it caps the
        // plug's rated power in both the energy and the minute calculations.
        val pricePerKwh = getPlugPower(evProfile, plug)
        val rawPower = plug.power
        // A plug with no rated power yields 0 kWh.
        val energyKwh = if (rawPower != null) {
            chargedEnergy(durationMin, rawPower.toDouble(), pricePerKwh, batteryKwh)
        } else 0.0

        // chargerType selects the formula; a null charger or an unmatched type gives null.
        when (charger?.chargerType) {
            "004" -> {
                // A cost of -1.0 is treated like a missing one, as zero; the initial cost below
                // follows the same rule.
                val costPerKwh = plug.serviceCost?.costByPower?.cost?.toDouble()
                    ?.let { if (it == -1.0) 0.0 else it } ?: 0.0
                val initialCost = plug.serviceCost?.initialCost?.toDouble()
                    ?.let { if (it == -1.0) 0.0 else it } ?: 0.0
                val timeCost = getServiceCost(plug.serviceCost?.costByTime, durationMin)

                val cemeMinuteRate: Double
                val cemeKwhRate: Double
                val tarMinuteRate: Double
                val tarKwhRate: Double
                // charger is non-null here because its chargerType just matched. Rates are looked
                // up only when this type is outside STATUS_CHARGING_IN_PROGRESS; otherwise all
                // four stay zero.
                if (charger!!.chargerType !in CemeApiConstants.STATUS_CHARGING_IN_PROGRESS) {
                    cemeMinuteRate = getTariffRate(contractData.tariffInfo, "€/min")
                    cemeKwhRate = getTariffRate(contractData.tariffInfo, "€/kWh")
                    // The charger's voltageLevel selects the matching tar entry.
                    tarMinuteRate = getTariffRateForCountry(
                        contractData.tariffInfo, "€/min", charger.voltageLevel
                    )
                    tarKwhRate = getTariffRateForCountry(
                        contractData.tariffInfo, "€/kWh", charger.voltageLevel
                    )
                } else {
                    cemeMinuteRate = 0.0
                    tarKwhRate = 0.0
                    cemeKwhRate = 0.0
                    tarMinuteRate = 0.0
                }

                val powerPartCost = costPerKwh * energyKwh
                val minutePartCost = (cemeMinuteRate + tarMinuteRate) * durationMin
                val kwhPartCost = (cemeKwhRate + tarKwhRate) * energyKwh
                val feesCost = charger.fees?.energyFee?.toDouble()?.let { it * energyKwh } ?: 0.0

                // Example: initial 1.0, no time cost, a 0.2 €/kWh plug cost, 0.15 + 0.05 €/kWh
                // rates, no per-minute rates and a 0.01 fee over 5.5 kWh give 1.0 + 1.1 + 1.1 +
                // 0.055 = 3.255.
                CostResult(
                    initialCost + timeCost + powerPartCost + kwhPartCost + minutePartCost + feesCost,
                    energyKwh,
                    durationMin
                )
            }

            in CemeApiConstants.STATUS_FINISHED_PAYING ->
                CostResult(0.0, energyKwh, durationMin)

            "003" ->
                null

            "009" -> {
                // Capacity and charging power are looked up but do not affect the price
                evProfile?.evInfo?.useableBatteryCapacity?.takeIf { it != 0.0 }
                plug.power?.let { power ->
                    if (power.toDouble() < 50.0) {
                        evProfile?.evInfo?.internalChargerPower?.takeIf { it != 0.0 } ?: 16.5
                    } else {
                        evProfile?.evInfo?.maxFastChargingPower?.takeIf { it != 0.0 } ?: 200.0
                    }
                }
                // Cost is energy times socIncrease; a null socIncrease throws, and the catch below
                // turns that into a null result.
                CostResult(energyKwh * socIncrease!!, energyKwh, durationMin)
            }

            in CemeApiConstants.STATUS_CHARGING_IN_PROGRESS -> {
                // Only fleet contracts pass their fleetId to the tariff lookup.
                val tariffDetail = if (contractData.contractType == "fleet") {
                    contractData.fleetId
                } else null

                val selection = if (charger != null) {
                    ViewBindings2.findTariff(tariffType, charger, plug, tariffDetail)
                } else null

                val activationCost =
                    selection?.tariff?.activationFee?.toDouble()?.let { it + 0.0 } ?: 0.0

                // A tariff whose type is "Energy Based" charges chargingAmount per kWh; any other
                // type charges it per charging minute, so at most one of these two rates is
                // non-zero.
                val perMinuteCost =
                    selection?.tariff?.chargingAmount
                        ?.takeIf { selection?.tariffType != "Energy Based" }
                        ?.value?.toDouble() ?: 0.0

                val perKwhCost =
                    selection?.tariff?.chargingAmount
                        ?.takeIf { selection?.tariffType == "Energy Based" }
                        ?.value?.toDouble() ?: 0.0

                val bookingFee = selection?.tariff?.bookingAmount?.value?.toDouble() ?: 0.0

                val parkingDuringCharging =
                    selection?.tariff?.parkingDuringChargingAmount?.value?.toDouble() ?: 0.0

                val parkingAfterCharging =
                    selection?.tariff?.parkingAmount?.value?.toDouble() ?: 0.0

                // Minutes actually spent charging; a plug without power leaves chargingMinutes to
                // use the EV's power alone. Example: 5.5 kWh at min(22, 11) kW takes 30 minutes.
                val powerElapsed = chargingMinutes(energyKwh, plug.power ?: 0.0, pricePerKwh)

                var parkingCost = parkingDuringCharging * powerElapsed + 0.0
                // Parking after charging only applies once the whole battery capacity is charged
                if (abs(energyKwh - batteryKwh) < 1e-9) {
                    // Example: a 400-minute session filling 58 kWh at 11 kW charges for about
                    // 316.4 minutes, so the remaining 83.6 minutes are billed at the
                    // after-charging parking rate.
                    parkingCost = (durationMin - powerElapsed) * parkingAfterCharging + parkingCost
                }
                val sessionCost = powerElapsed * perMinuteCost + 0.0 + perKwhCost * energyKwh +
                        bookingFee + parkingCost + activationCost

                CostResult(sessionCost, energyKwh, durationMin)
            }

            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns "-" for a null amount; otherwise a leading space, the number formatted for the context,
 * " € " and the translation stored under "general_moreIva".
 */
fun formatCostLabel(context: Context, amount: Double?, translations: GenericKeyValueDao): String =
    if (amount == null) "-"
    else StringBuilder().append(' ')
        .append(EvDataConverter.formatNumber(context, amount))
        .append(" € ")
        .append(translations.get("general_moreIva"))
        .toString()

// Energy in kWh, limited by the duration and by the time needed to fill the battery
fun chargedEnergy(
    durationMin: Double,
    chargerRatedPower: Double,
    maxChargerPower: Double,
    batteryCapacity: Double
): Double {
    // Both branches divide the battery capacity by the lower of the two powers, giving the hours
    // needed to fill the battery.
    val effectiveRate = minOf(maxChargerPower, chargerRatedPower).let { maxKw ->
        if (chargerRatedPower >= maxChargerPower) batteryCapacity / maxKw
        else batteryCapacity / chargerRatedPower
    }
    val energyPerMinute = effectiveRate
    // Charging time is capped at that fill time and multiplied by the lower power. Example: 30
    // minutes, 22 kW rated, 11 kW max and a 58 kWh battery give a fill time of about 316 minutes,
    // so 30/60 × 11 = 5.5 kWh.
    return minOf(durationMin, 60 * energyPerMinute) / 60 * minOf(maxChargerPower, chargerRatedPower)
}

fun chargingMinutes(
    energyKwh: Double,
    chargerPower: Double,
    maxChargerPower: Double
): Double {
    // A zero charger power falls back to maxChargerPower alone; if that is zero too, the result is
    // 0 minutes rather than a division by zero.
    val effectivePower = minOf(maxChargerPower, chargerPower.takeIf { it != 0.0 } ?: maxChargerPower)
    return if (effectivePower != 0.0) (energyKwh * 60) / effectivePower else 0.0
}

// Period format is "HH:mm-HH:mm"
fun parseScheduleTimes(schedule: Ceme.ScheduleX): Pair<Date, Date> {
    // Both ends are set to year 0, January, day 0, so only the time of day differs; isNowBetween
    // normalizes the current time the same way. Example: "22:00-06:30" reads characters 0-2, 3-5,
    // 6-8 and 9-11 as 22, 00, 06 and 30. With a null period the calendar keeps the current date
    // and time.
    val from = Calendar.getInstance().apply {
        val period = schedule.period
        if (period != null) {
            val startHour = period.substring(0, 2).toInt()
            val startMin = period.substring(3, 5).toInt()
            set(0, 0, 0, startHour, startMin, 0)
        }
    }
    val to = Calendar.getInstance().apply {
        val period = schedule.period
        if (period != null) {
            val endHour = period.substring(6, 8).toInt()
            val endMin = period.substring(9, 11).toInt()
            set(0, 0, 0, endHour, endMin, 0)
        }
    }
    return Pair(from.time, to.time)
}

fun getPlugPower(model: Ev?, plug: Plug?): Double {
    // A plug without power gives 11.0 kW.
    val plugPower = plug?.power ?: return 11.0
    val connectorType = plug.connectorType
    // Connectors listed in ccs2Names, ccs1Names or chademoNames use the EV's fast-charging power
    // first, then its internal charger power, then 124.0 kW.
    val isDcType = connectorType in StationSource.ccs2Names
            || connectorType in StationSource.ccs1Names
            || connectorType in StationSource.chademoNames
    return if (isDcType) {
        model?.evInfo?.maxFastChargingPower?.takeIf { it != 0.0 }
            ?: model?.evInfo?.internalChargerPower?.takeIf { it != 0.0 }
            ?: 124.0
    } else {
        // Other connectors use the internal charger power or 11.0 kW; zero counts as missing
        // throughout.
        model?.evInfo?.internalChargerPower?.takeIf { it != 0.0 } ?: 11.0
    }
}

fun getDstSeason(): String {
    // SimpleDateFormat() carries the default time zone, so the season follows that zone.
    val zone = ZoneId.of(SimpleDateFormat().timeZone.id)
    val rules = zone.getRules()
    // The season is "summer" while the default zone observes daylight saving time and "winter"
    // otherwise.
    val standardOffset = rules.getValidOffsets(LocalDateTime.now())
    return if (rules.isDaylightSavings(Instant.now())) "summer" else "winter"
}

fun findCurrentScheduleName(schedule: Ceme.Schedule?): String {
    return when (schedule?.cycleType) {
        "server_daily" -> {
            // Daily cycles resolve a slot only for bi-hour tariffs; the first entry whose period
            // contains now returns its tariffType straight from the function.
            if (schedule?.tariffType != "server_bi_hour") ""
            else {
                schedule?.schedules?.forEach { entry ->
                    val times = parseScheduleTimes(entry)
                    if (isNowBetween(times.first, times.second)) {
                        return entry.tariffType ?: ""
                    }
                }
                ""
            }
        }
        "server_weekly" -> {
            // Weekly cycles keep only entries for the current daylight-saving season.
            val seasonal = schedule?.schedules?.filter { it.season == getDstSeason() }
            when (schedule?.tariffType) {
                "server_bi_hour" -> {
                    seasonal?.forEach { entry ->
                        val times = parseScheduleTimes(entry)
                        if (isNowBetween(times.first, times.second)) {
                            return entry.tariffType ?: ""
                        }
                    }
                    ""
                }
                "server_tri_hour" -> {
                    // Tri-hour tariffs also match weekDays against "sunday", "saturday" or "2ª-6ª"
                    // for Monday to Friday. Example: on a winter Wednesday only winter entries
                    // labelled "2ª-6ª" are checked.
                    val dayNames = seasonal?.filter {
                        it.weekDays == when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                            Calendar.SUNDAY -> "sunday"
                            Calendar.SATURDAY -> "saturday"
                            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                            Calendar.THURSDAY, Calendar.FRIDAY -> "2ª-6ª"
                            else -> ""
                        } && it.season == getDstSeason()
                    }
                    dayNames?.forEach { entry ->
                        val times = parseScheduleTimes(entry)
                        if (isNowBetween(times.first, times.second)) {
                            return entry.tariffType ?: ""
                        }
                    }
                    ""
                }
                else -> ""
            }
        }
        else -> ""
    }
}

/**
 * Entries costing -1.0 count as zero. With one entry, or with any duration up to 30 minutes, the
 * first entry prices the whole duration; two entries split at minute 30, and three or more beyond
 * 30 minutes give 0. Example: rates 0.1 and 0.05 over 45 minutes give 0.1 × 30 + 0.05 × 15 = 3.75.
 * An empty list throws, which computeCost turns into null.
 */
fun getServiceCost(costByTime: List<ServiceCost.CostByTime>?, durationMin: Double): Double =
    when {
        costByTime == null ->
            0.0
        costByTime.size == 1 || durationMin <= 30.0 ->
            if (costByTime[0].cost != -1.0) costByTime[0].cost!! * durationMin else 0.0
        costByTime.size == 2 && durationMin > 30.0 ->
            (costByTime[0].cost!!.takeIf { it != -1.0 } ?: 0.0) * 30.0 +
                    (costByTime[1].cost!!.takeIf { it != -1.0 } ?: 0.0) * (durationMin - 30.0)
        else -> 0.0
    }

/**
 * Takes the first plan tariff whose unit matches and whose tariffType equals the slot active now,
 * or 0.0 when none does.
 */
fun getTariffRate(tariffInfo: Ceme.Plans?, uom: String): Double {
    val currentSchedule = findCurrentScheduleName(tariffInfo?.schedule)
    return tariffInfo?.plan?.tariff
        ?.filter { it.uom == uom && it.tariffType == currentSchedule }
        ?.firstOrNull()?.price ?: 0.0
}

/**
 * Works like getTariffRate over the tar list and also requires voltageLevel to equal the given
 * code, which defaults to "BTN" when null.
 */
fun getTariffRateForCountry(
    tariffInfo: Ceme.Plans?,
    uom: String,
    countryCode: String?
): Double {
    val currentSchedule = findCurrentScheduleName(tariffInfo?.schedule)
    return tariffInfo?.tar?.tariff
        ?.filter {
            it.uom == uom
                    && it.voltageLevel == (countryCode ?: "BTN")
                    && it.tariffType == currentSchedule
        }
        ?.firstOrNull()?.price ?: 0.0
}

/**
 * Since both bounds share the normalized date from parseScheduleTimes, only the time of day is
 * compared, with strict after and before checks. A range whose end is before its start wraps past
 * midnight: for 22:00-06:00, both 23:15 and 05:00 match.
 */
fun isNowBetween(startTime: Date, endTime: Date): Boolean {
    val now = Calendar.getInstance().apply {
        set(Calendar.YEAR, 0)
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 0)
        set(Calendar.SECOND, 0)
    }.time
    return if (endTime.before(startTime)) now.after(startTime) || now.before(endTime)
    else now.after(startTime) && now.before(endTime)
}

fun getEvCapacity(model: Ev?): Double =
    model?.evInfo?.useableBatteryCapacity?.takeIf { it != 0.0 } ?: 58.0
}
