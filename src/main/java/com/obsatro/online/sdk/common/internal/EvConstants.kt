package com.obsatro.online.sdk.common.internal

object EvConstants {
    /**
     * The groups of a detailed tariff's price entries that the tariff details (MobieTariffDetailsFragment)
     * sort into sections: energy inside and outside the schedule (the names its rows test) and the
     * CEME's peak and off-peak parts.
     */
    object MobieTariffsPriceGroups {
        const val ENERGY_IN_EMPTY = "energyEmpty"
        const val ENERGY_OUT_EMPTY = "energyOutEmpty"
        const val H_PC = "hPC"
        const val M_PC = "mPC"
    }
}
