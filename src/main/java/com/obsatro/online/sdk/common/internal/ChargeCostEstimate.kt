package com.obsatro.online.sdk.common.internal

// The cost estimates of ChargeCostCalculator (split from it: they wait on the charger-type lists
// of CemeApiConstants and on ViewBindings2.findTariff).

import android.content.Context
import com.tallerio.api.model.Ceme
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.api.model.ServiceCost
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

fun estimateCost(
    tariffType: String?, charger: Charger?, plug: Plug?, ceme: Ceme?,
    daytimeData: Contract?, evProfile: Ev?, durationMin: Double?,
    socIncrease: Double?
): CostResult? {
    // Without contract data, a contract is built from the CEME tariff info. Duration defaults to
    // 30 minutes.
    val contractData: Contract = daytimeData ?: Contract(
        ceme?.tariffInfo, ceme?.tariffInfo?.tariffRoamingInfo
    )
    return computeCost(
        tariffType, charger, plug, contractData, evProfile, durationMin ?: 30.0, socIncrease
    )
}

fun computeCost(
    tariffType: String?, charger: Charger?, plug: Plug?,
    contractData: Contract, evProfile: Ev?, durationMin: Double,
    socIncrease: Double?
): CostResult? {
    // Any exception, including the !! on a null charger or socIncrease, makes the estimate null.
    return try {
        plug ?: return null

        val batteryKwh = getEvCapacity(evProfile)
        // This value is the vehicle's charging power in kW for this plug and serves as the power
        // cap.
        val pricePerKwh = getPlugPower(evProfile, plug)
        val rawPower = plug.power
        // Energy is 0 when the plug power is unknown.
        val energyKwh = if (rawPower != null) {
            chargedEnergy(durationMin, rawPower.toDouble(), pricePerKwh, batteryKwh)
        } else 0.0

        when (charger?.chargerType) {
            "004" -> {
                // A cost of -1 counts as 0, the same as a missing cost.
                val costPerKwh = plug.serviceCost?.costByPower?.cost?.toDouble()
                    ?.let { if (it == -1.0) 0.0 else it } ?: 0.0
                val initialCost = plug.serviceCost?.initialCost?.toDouble()
                    ?.let { if (it == -1.0) 0.0 else it } ?: 0.0
                val timeCost = getServiceCost(plug.serviceCost?.costByTime, durationMin)

                val cemeMinuteRate: Double
                val cemeKwhRate: Double
                val tarMinuteRate: Double
                val tarKwhRate: Double
                // CEME and TAR rates only apply to charger types outside
                // STATUS_CHARGING_IN_PROGRESS. Otherwise all four rates are 0.
                if (charger!!.chargerType !in CemeApiConstants.STATUS_CHARGING_IN_PROGRESS) {
                    cemeMinuteRate = getTariffRate(contractData.tariffInfo, "€/min")
                    cemeKwhRate = getTariffRate(contractData.tariffInfo, "€/kWh")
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
                // The energy fee is charged per kWh delivered.
                val feesCost = charger.fees?.energyFee?.toDouble()?.let { it * energyKwh } ?: 0.0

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
                // Cost is the energy multiplied by socIncrease, so a null socIncrease ends in
                // null.
                CostResult(energyKwh * socIncrease!!, energyKwh, durationMin)
            }

            in CemeApiConstants.STATUS_CHARGING_IN_PROGRESS -> {
                // Only fleet contracts pass their fleet id to the tariff lookup.
                val tariffDetail = if (contractData.contractType == "fleet") {
                    contractData.fleetId
                } else null

                val selection = if (charger != null) {
                    ViewBindings2.findTariff(tariffType, charger, plug, tariffDetail)
                } else null

                val activationCost =
                    selection?.tariff?.activationFee?.toDouble()?.let { it + 0.0 } ?: 0.0

                // The charging amount is billed per minute unless the tariff is "Energy Based", in
                // which case it is billed per kWh. Only one of the two is ever non-zero.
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

                // These are the minutes actually spent charging. For example, 20 kWh at 50 kW
                // gives 20 * 60 / 50 = 24 min.
                val powerElapsed = chargingMinutes(energyKwh, plug.power ?: 0.0, pricePerKwh)

                var parkingCost = parkingDuringCharging * powerElapsed + 0.0
                // Parking after charging only applies once the whole battery capacity is charged
                if (energyKwh == batteryKwh) {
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

fun formatCostLabel(context: Context, amount: Double?, translations: KeyValueStore): String =
    if (amount == null) "-"
    else Strings.builderOf(' ')
        .append(EvDataConverter.formatNumber(context, amount))
        .append(" € ")
        .append(translations.get("general_moreIva"))
        .toString()
