/*
 * Enumerates charging facility kinds: battery exchange, then AC entries named by voltage range,
 * phase count and current, then DC entries named by voltage range, current and power.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep

@Keep
enum class FacilityType {
    BATTERY_EXCHANGE,

    CHARGE_100_TO_120V_1_PHASE_AT_8A,

    CHARGE_100_TO_120V_1_PHASE_AT_10A,

    CHARGE_100_TO_120V_1_PHASE_AT_12A,

    CHARGE_100_TO_120V_1_PHASE_AT_13A,

    CHARGE_100_TO_120V_1_PHASE_AT_16A,

    CHARGE_100_TO_120V_1_PHASE_AT_32A,

    CHARGE_200_TO_240V_1_PHASE_AT_8A,

    CHARGE_200_TO_240V_1_PHASE_AT_10A,

    CHARGE_200_TO_240V_1_PHASE_AT_12A,

    CHARGE_200_TO_240V_1_PHASE_AT_16A,

    CHARGE_200_TO_240V_1_PHASE_AT_20A,

    CHARGE_200_TO_240V_1_PHASE_AT_32A,

    /**
     * ABOVE_32A is an open-ended band, unlike the fixed AT_ currents of the entries before it.
     */
    CHARGE_200_TO_240V_1_PHASE_ABOVE_32A,

    CHARGE_200_TO_240V_3_PHASE_AT_16A,

    CHARGE_200_TO_240V_3_PHASE_AT_32A,

    CHARGE_380_TO_480V_3_PHASE_AT_16A,

    CHARGE_380_TO_480V_3_PHASE_AT_32A,

    CHARGE_380_TO_480V_3_PHASE_AT_63A,

    CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW,

    CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW,

    CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW,

    CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW,

    /**
     * These last DC entries carry no voltage range and are named by power alone, ending with an
     * open-ended band above 50 kW.
     */
    CHARGE_DIRECT_CURRENT_AT_20KW,

    CHARGE_DIRECT_CURRENT_AT_50KW,

    CHARGE_DIRECT_CURRENT_ABOVE_50KW
}
