/*
 * Builds fifteen public int tables, one per routing enum, each mapping a constant's ordinal() to a
 * small positive case label, so code can branch on table[value.ordinal()] instead of on the enum
 * value itself. Each table is sized from its enum's values().length, so the ordinal of any
 * constant of that enum is a valid index. Listed constants get labels counting up from 1 in the
 * order they are written. Constants left out keep Java's default int value 0, which matches none
 * of the labels. All tables are allocated and filled once, during class initialization. Where an
 * enum has a native counterpart, the two are labelled in matching order, so constants with the
 * same name share a label.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeFacilityType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativePlugType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeSectionSimpleCategory;
import com.obsatro.online.sdk.routing.ev.charging.FacilityType;
import com.obsatro.online.sdk.routing.ev.charging.PlugType;
import com.obsatro.online.sdk.routing.ev.route.RouteRepresentation;
import com.obsatro.online.sdk.routing.ev.route.RouteType;
import com.obsatro.online.sdk.routing.ev.route.TravelMode;
import com.obsatro.online.sdk.routing.route.calculation.SectionType;
import com.obsatro.online.sdk.routing.route.description.AvoidType;
import com.obsatro.online.sdk.routing.route.diagnostic.ReportType;
import com.obsatro.online.sdk.routing.route.vehicle.VehicleAdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.route.vehicle.VehicleLoadType;

// Ordinal lookup tables used by switch statements over the routing enums.
public final class RoutingEnumSwitchMaps {
    /**
     * Only this table is created in its own declaration. Java runs static field initializers and
     * static blocks in textual order, so the array already exists when the static block's first
     * assignment writes into it. Its length equals the number of NativeFacilityType constants, so
     * indexing by any of their ordinals stays in bounds.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType = new int[NativeFacilityType.values().length];
    /**
     * Blank final: the static block must assign it exactly once, and it allocates the array before
     * filling it. Any read made after class initialization therefore sees a finished table.
     * Whatever ordinal BATTERY_EXCHANGE has, the slot at that ordinal holds 1.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType;
    /**
     * Labels for NativePlugType, built in the static block with 28 positive entries counting from
     * 1. Any constant not listed there reads 0.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType;
    /**
     * Labels for PlugType. The entries follow the same constant order and label numbers as the
     * NativePlugType table, so a plug with a given name gets the same label in both tables.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType;
    /**
     * Labels for ReportType, from just two assignments: EFFECTIVE_SETTINGS is 1 and NONE is 2.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType;
    /**
     * Labels for RouteType: FASTEST is 1 and OTHER is 2. Any further constant in the enum would
     * read 0.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteType;
    /**
     * Labels for AvoidType, eight entries running from NONE at 1 to BORDER_CROSSINGS at 8.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType;
    /**
     * Labels for NativeTravelMode, where CAR is the only constant given a label (1). If the enum
     * has other constants, their slots stay 0.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeTravelMode;
    /**
     * Labels for TravelMode. CAR is 1, as in the NativeTravelMode table. OTHER is 2, a label with
     * no counterpart in that table.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$ev$route$TravelMode;
    /**
     * Labels for VehicleLoadType, thirteen entries ending with UNDEFINED at 13.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType;
    /**
     * Labels for VehicleAdrTunnelRestrictionCode, five entries with UNDEFINED last at 5.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode;
    /**
     * Labels for RouteRepresentation: POLYLINE is 1, SUMMARY_ONLY is 2 and NONE is 3.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteRepresentation;
    /**
     * Labels for NativeSectionType, ten entries running from CAR_TRAIN at 1 to TUNNEL at 10.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType;
    /**
     * Labels for SectionType. Its first ten entries match NativeSectionType name for name and
     * number for number, and UNDEFINED adds label 11.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType;
    /**
     * Labels for NativeSectionSimpleCategory, four entries running from JAM at 1 to OTHER at 4.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory;

    static {
        // Each write stores a label at the slot given by the constant's ordinal(), not at a fixed
        // index, so the label stays tied to the constant even if its declaration position in the
        // enum changes. Worked example: if BATTERY_EXCHANGE has ordinal 0, slot 0 becomes 1, and
        // table[x.ordinal()] for x == BATTERY_EXCHANGE yields 1. If it had ordinal 5 instead, slot
        // 5 would hold 1 and the lookup would still give 1. Calling ordinal() on a null reference
        // throws NullPointerException, so a null value fails before any table is read.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.BATTERY_EXCHANGE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A.ordinal()] = 7;
        // Within a table, every label is unique. If two constants were given the same number, any
        // branch on that number would handle both of them.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A.ordinal()] = 12;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A.ordinal()] = 13;
        // CHARGE_200_TO_240V_1_PHASE_ABOVE_32A gets label 14. Labels follow the order of these
        // writes, not any numeric reading of the constant names.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A.ordinal()] = 14;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A.ordinal()] = 15;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A.ordinal()] = 16;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A.ordinal()] = 17;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A.ordinal()] = 18;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A.ordinal()] = 19;
        // The counter continues here at 20, so the labels in this table run from 1 to 26 with no
        // gaps and no repeats.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW.ordinal()] = 20;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW.ordinal()] = 21;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW.ordinal()] = 22;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW.ordinal()] = 23;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_20KW.ordinal()] = 24;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_50KW.ordinal()] = 25;
        // This is the last NativeFacilityType entry, at 26. Any NativeFacilityType constant not
        // named in the assignments above keeps 0 and falls outside every labelled branch.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativeFacilityType[NativeFacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW.ordinal()] = 26;
        // The array is allocated here, not at its declaration, because the field is a blank final.
        // The allocation must come before the indexed writes that follow, so this line has to stay
        // ahead of them.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType = new int[FacilityType.values().length];
        // These entries use the same names, order and labels (1 to 26) as the NativeFacilityType
        // table. A constant and its same-named counterpart in the other enum therefore share a
        // label; for example, CHARGE_DIRECT_CURRENT_AT_20KW is 24 in both.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.BATTERY_EXCHANGE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A.ordinal()] = 12;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A.ordinal()] = 13;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A.ordinal()] = 14;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A.ordinal()] = 15;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A.ordinal()] = 16;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A.ordinal()] = 17;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A.ordinal()] = 18;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A.ordinal()] = 19;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW.ordinal()] = 20;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW.ordinal()] = 21;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW.ordinal()] = 22;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW.ordinal()] = 23;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_DIRECT_CURRENT_AT_20KW.ordinal()] = 24;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_DIRECT_CURRENT_AT_50KW.ordinal()] = 25;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$FacilityType[FacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW.ordinal()] = 26;
        // The NativePlugType array is allocated before its 28 writes, for the same reason as the
        // FacilityType table above.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType = new int[NativePlugType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.SMALL_PADDLE_INDUCTIVE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.LARGE_PADDLE_INDUCTIVE.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_60309_1_PHASE.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_60309_3_PHASE.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_1_OUTLET.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_2_OUTLET.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_3_OUTLET.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.COMBO_TO_IEC_62196_TYPE_1_BASE.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.COMBO_TO_IEC_62196_TYPE_2_BASE.ordinal()] = 12;
        // Worked example: TYPE_E_FRENCH_STANDARD_CEE_7_5 is 13 here, and the next three constants
        // follow at 14 to 16. TYPE_F_SCHUKO_CEE_7_4 is 14 in this table and also 14 in the
        // PlugType table.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5.ordinal()] = 13;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TYPE_F_SCHUKO_CEE_7_4.ordinal()] = 14;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TYPE_G_BRITISH_STANDARD_BS_1363.ordinal()] = 15;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TYPE_J_SWISS_STANDARD_SEV_1011.ordinal()] = 16;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.CHINA_GB_PART_2.ordinal()] = 17;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.CHINA_GB_PART_3.ordinal()] = 18;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.IEC_309_DC_PLUG.ordinal()] = 19;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.AVCON_CONNECTOR.ordinal()] = 20;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TESLA_CONNECTOR.ordinal()] = 21;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.NEMA_5_20.ordinal()] = 22;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.CHADEMO.ordinal()] = 23;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.SAE_J1772.ordinal()] = 24;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.TEPCO.ordinal()] = 25;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.BETTER_PLACE_SOCKET.ordinal()] = 26;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.MARECHAL_SOCKET.ordinal()] = 27;
        // STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC closes the NativePlugType table at 28, matching the
        // table's 28 writes with no gaps.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$charging$NativePlugType[NativePlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC.ordinal()] = 28;
        // PlugType follows the NativePlugType order exactly. A lookup by ordinal in either enum
        // leads to the same label for plugs with the same name, even if the two enums declare
        // their constants in different orders.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType = new int[PlugType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.SMALL_PADDLE_INDUCTIVE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.LARGE_PADDLE_INDUCTIVE.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_60309_1_PHASE.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_60309_3_PHASE.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_1_OUTLET.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_2_OUTLET.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_3_OUTLET.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.COMBO_TO_IEC_62196_TYPE_1_BASE.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE.ordinal()] = 12;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5.ordinal()] = 13;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TYPE_F_SCHUKO_CEE_7_4.ordinal()] = 14;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TYPE_G_BRITISH_STANDARD_BS_1363.ordinal()] = 15;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TYPE_J_SWISS_STANDARD_SEV_1011.ordinal()] = 16;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.CHINA_GB_PART_2.ordinal()] = 17;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.CHINA_GB_PART_3.ordinal()] = 18;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.IEC_309_DC_PLUG.ordinal()] = 19;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.AVCON_CONNECTOR.ordinal()] = 20;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TESLA_CONNECTOR.ordinal()] = 21;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.NEMA_5_20.ordinal()] = 22;
        // CHADEMO is 23 here, the same label it was given in the NativePlugType table.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.CHADEMO.ordinal()] = 23;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.SAE_J1772.ordinal()] = 24;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.TEPCO.ordinal()] = 25;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.BETTER_PLACE_SOCKET.ordinal()] = 26;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.MARECHAL_SOCKET.ordinal()] = 27;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$charging$PlugType[PlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC.ordinal()] = 28;
        // A ReportType constant other than these two would read 0, which matches no labelled
        // branch. NONE is a real entry with label 2, so it is distinct from that 0.
        $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType = new int[ReportType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType[ReportType.EFFECTIVE_SETTINGS.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType[ReportType.NONE.ordinal()] = 2;
        // RouteType gets FASTEST as 1 and OTHER as 2. Label order comes from these writes, not
        // from the enum's declaration order.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteType = new int[RouteType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteType[RouteType.FASTEST.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteType[RouteType.OTHER.ordinal()] = 2;
        // AvoidType labels run from 1 to 8. NONE holds label 1 like any other listed constant, so
        // it is its own case and not the 0 used for unlisted constants.
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType = new int[AvoidType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.NONE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.TOLL_ROADS.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.MOTORWAYS.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.FERRIES.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.UNPAVED_ROADS.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.CAR_POOLS.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.ALREADY_USED_ROADS.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$route$description$AvoidType[AvoidType.BORDER_CROSSINGS.ordinal()] = 8;
        // CAR is the only NativeTravelMode constant written. The table still has one slot per
        // constant, because its size comes from values().length and not from the number of writes.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeTravelMode = new int[NativeTravelMode.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeTravelMode[NativeTravelMode.CAR.ordinal()] = 1;
        // TravelMode has a second label, OTHER at 2, and CAR keeps label 1 as in the
        // NativeTravelMode table.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$TravelMode = new int[TravelMode.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$TravelMode[TravelMode.CAR.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$TravelMode[TravelMode.OTHER.ordinal()] = 2;
        // The first nine VehicleLoadType writes follow the numbered constants, so
        // US_HAZMAT_CLASS_n gets label n; for example, US_HAZMAT_CLASS_7 is 7.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType = new int[VehicleLoadType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_1.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_2.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_3.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_4.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_5.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_6.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_7.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_8.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_9.ordinal()] = 9;
        // The three OTHER_HAZMAT constants take labels 10 to 12, continuing after the nine
        // numbered ones.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_EXPLOSIVE.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_GENERAL.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_HARMFUL_TO_WATER.ordinal()] = 12;
        // UNDEFINED is a listed constant with label 13. A lookup can therefore tell it apart from
        // an unlisted constant, which reads 0.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.UNDEFINED.ordinal()] = 13;
        // Five labels for VehicleAdrTunnelRestrictionCode are written in order from 1, with
        // UNDEFINED last at 5.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode = new int[VehicleAdrTunnelRestrictionCode.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.B.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.C.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.D.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.E.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.UNDEFINED.ordinal()] = 5;
        // RouteRepresentation has three labels. NONE is 3, not 0, so it selects its own branch
        // instead of the unlisted-constant case.
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteRepresentation = new int[RouteRepresentation.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteRepresentation[RouteRepresentation.POLYLINE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteRepresentation[RouteRepresentation.SUMMARY_ONLY.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$ev$route$RouteRepresentation[RouteRepresentation.NONE.ordinal()] = 3;
        // NativeSectionType labels run from 1 to 10 in the order written. This table gets no
        // UNDEFINED entry.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType = new int[NativeSectionType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.CAR_TRAIN.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.COUNTRY.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.FERRY.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.MOTORWAY.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.PEDESTRIAN.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.TOLL_ROAD.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.TOLL_VIGNETTE.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.TRAFFIC.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.TRAVEL_MODE.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$query$NativeSectionType[NativeSectionType.TUNNEL.ordinal()] = 10;
        // For its first ten entries, SectionType repeats the NativeSectionType names and labels;
        // for example, TUNNEL is 10 in both tables.
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType = new int[SectionType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.CAR_TRAIN.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.COUNTRY.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.FERRY.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.MOTORWAY.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.PEDESTRIAN.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.TOLL_ROAD.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.TOLL_VIGNETTE.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.TRAFFIC.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.TRAVEL_MODE.ordinal()] = 9;
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.TUNNEL.ordinal()] = 10;
        // UNDEFINED takes 11, a label with no counterpart in the NativeSectionType table.
        $SwitchMap$com$tomtom$online$sdk$routing$route$calculation$SectionType[SectionType.UNDEFINED.ordinal()] = 11;
        // The NativeSectionSimpleCategory table is the last one allocated, and its four labels run
        // from JAM at 1 to OTHER at 4.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory = new int[NativeSectionSimpleCategory.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory[NativeSectionSimpleCategory.JAM.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory[NativeSectionSimpleCategory.ROAD_WORK.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory[NativeSectionSimpleCategory.ROAD_CLOSURE.ordinal()] = 3;
        // This is the last write of the static block. Once the block completes, class
        // initialization is finished, and Java guarantees that every thread which then uses the
        // class sees all fifteen tables as filled here.
        $SwitchMap$com$tomtom$online$sdk$routing$data$longDistanceEV$response$NativeSectionSimpleCategory[NativeSectionSimpleCategory.OTHER.ordinal()] = 4;
    }
}
