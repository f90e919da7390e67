package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

/**
 * The charger types reached through roaming networks, whose plugs are named by their QR code id.
 * The tree names no such type code, so the list is empty.
 */
object TariffRoamingType {
    val roamingTypes: List<String> = emptyList()

    /**
     * The charger types whose plugs carry their own tariffs (ChargeCostCalculator prices them
     * through ViewBindings2.findTariff): the details panel hands that tariff to the tariff details.
     */
    @JvmField
    val CHARGER_TYPES: Set<String> = CemeApiConstants.STATUS_CHARGING_IN_PROGRESS

    /**
     * The EV of a driver who names none (id "-1", as the EV choosers and the stored selection
     * give it): the comparator's first choice.
     */
    val unidentifiedEv = Ev("-1")
}
