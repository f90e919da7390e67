/*
 * Three static tables, one per vehicle enum, each indexed by a constant's ordinal and giving a
 * fixed case number that starts at 1. A switch on table[value.ordinal()] therefore sees the same
 * numbers whatever the enums' declaration order. Each table is sized to its enum's
 * values().length, so every constant has a slot. A constant not listed keeps 0, which matches no
 * numbered case.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.routing.route.vehicle.VehicleAdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEngineType;
import com.obsatro.online.sdk.routing.route.vehicle.VehicleLoadType;

public final class VehicleEnumMappings {
    /**
     * This table is allocated in its initializer; the static block allocates the other two itself
     * before filling them.
     */
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType = new int[VehicleLoadType.values().length];
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleEngineType;
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode;

    static {
        // Load types: the nine US hazmat classes take 1 to 9 in class order, so for example
        // US_HAZMAT_CLASS_4 gives 4.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_1.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_2.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_3.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_4.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_5.ordinal()] = 5;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_6.ordinal()] = 6;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_7.ordinal()] = 7;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_8.ordinal()] = 8;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.US_HAZMAT_CLASS_9.ordinal()] = 9;
        // The three other-hazmat kinds follow as 10 to 12, and UNDEFINED takes 13.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_EXPLOSIVE.ordinal()] = 10;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_GENERAL.ordinal()] = 11;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.OTHER_HAZMAT_HARMFUL_TO_WATER.ordinal()] = 12;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleLoadType[VehicleLoadType.UNDEFINED.ordinal()] = 13;
        // Engine types map COMBUSTION to 1, ELECTRIC to 2 and UNDEFINED to 3; the array has to
        // exist before these writes.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleEngineType = new int[VehicleEngineType.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleEngineType[VehicleEngineType.COMBUSTION.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleEngineType[VehicleEngineType.ELECTRIC.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleEngineType[VehicleEngineType.UNDEFINED.ordinal()] = 3;
        // Tunnel restriction codes B to E map to 1 to 4 in letter order, and UNDEFINED maps to 5.
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode = new int[VehicleAdrTunnelRestrictionCode.values().length];
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.B.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.C.ordinal()] = 2;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.D.ordinal()] = 3;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.E.ordinal()] = 4;
        $SwitchMap$com$tomtom$online$sdk$routing$route$vehicle$VehicleAdrTunnelRestrictionCode[VehicleAdrTunnelRestrictionCode.UNDEFINED.ordinal()] = 5;
    }
}
