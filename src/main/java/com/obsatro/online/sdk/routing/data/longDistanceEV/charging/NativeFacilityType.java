/*
 * Lists charging facility types, each carrying a string that matches its constant name apart from
 * letter case, such as BATTERY_EXCHANGE with "Battery_Exchange". toString returns that string, so
 * string concatenation and the toString of NativeChargingConnection print it, while name() and
 * valueOf still use the upper-case constant name.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.charging;

public enum NativeFacilityType {
    BATTERY_EXCHANGE("Battery_Exchange"),
    CHARGE_100_TO_120V_1_PHASE_AT_8A("Charge_100_to_120V_1_Phase_at_8A"),
    CHARGE_100_TO_120V_1_PHASE_AT_10A("Charge_100_to_120V_1_Phase_at_10A"),
    CHARGE_100_TO_120V_1_PHASE_AT_12A("Charge_100_to_120V_1_Phase_at_12A"),
    CHARGE_100_TO_120V_1_PHASE_AT_13A("Charge_100_to_120V_1_Phase_at_13A"),
    CHARGE_100_TO_120V_1_PHASE_AT_16A("Charge_100_to_120V_1_Phase_at_16A"),
    CHARGE_100_TO_120V_1_PHASE_AT_32A("Charge_100_to_120V_1_Phase_at_32A"),
    CHARGE_200_TO_240V_1_PHASE_AT_8A("Charge_200_to_240V_1_Phase_at_8A"),
    CHARGE_200_TO_240V_1_PHASE_AT_10A("Charge_200_to_240V_1_Phase_at_10A"),
    CHARGE_200_TO_240V_1_PHASE_AT_12A("Charge_200_to_240V_1_Phase_at_12A"),
    CHARGE_200_TO_240V_1_PHASE_AT_16A("Charge_200_to_240V_1_Phase_at_16A"),
    CHARGE_200_TO_240V_1_PHASE_AT_20A("Charge_200_to_240V_1_Phase_at_20A"),
    CHARGE_200_TO_240V_1_PHASE_AT_32A("Charge_200_to_240V_1_Phase_at_32A"),
    CHARGE_200_TO_240V_1_PHASE_ABOVE_32A("Charge_200_to_240V_1_Phase_above_32A"),
    CHARGE_200_TO_240V_3_PHASE_AT_16A("Charge_200_to_240V_3_Phase_at_16A"),
    CHARGE_200_TO_240V_3_PHASE_AT_32A("Charge_200_to_240V_3_Phase_at_32A"),
    CHARGE_380_TO_480V_3_PHASE_AT_16A("Charge_380_to_480V_3_Phase_at_16A"),
    CHARGE_380_TO_480V_3_PHASE_AT_32A("Charge_380_to_480V_3_Phase_at_32A"),
    CHARGE_380_TO_480V_3_PHASE_AT_63A("Charge_380_to_480V_3_Phase_at_63A"),
    CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW("Charge_50_to_500V_Direct_Current_at_62A_25kW"),
    CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW("Charge_50_to_500V_Direct_Current_at_125A_50kW"),
    CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW("Charge_200_to_450V_Direct_Current_at_200A_90kW"),
    CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW("Charge_200_to_480V_Direct_Current_at_255A_120kW"),
    CHARGE_DIRECT_CURRENT_AT_20KW("Charge_Direct_Current_at_20kW"),
    CHARGE_DIRECT_CURRENT_AT_50KW("Charge_Direct_Current_at_50kW"),
    CHARGE_DIRECT_CURRENT_ABOVE_50KW("Charge_Direct_Current_above_50kW");

    /**
     * Assigned only by the constructor, one fixed string per constant.
     */
    private String value;

    NativeFacilityType(String value) {
        this.value = value;
    }

    /**
     * Replaces the default, which would return name(); turning these strings back into constants
     * needs a lookup over the values, since valueOf("Battery_Exchange") throws
     * IllegalArgumentException.
     */
    @Override
    public String toString() {
        return value;
    }
}
