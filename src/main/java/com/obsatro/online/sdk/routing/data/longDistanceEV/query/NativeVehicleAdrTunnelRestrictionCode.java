package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

/**
 * Type of vehicle tunnel restriction applied for EV route calculation.
 */
public enum NativeVehicleAdrTunnelRestrictionCode {

    /**
     * There is no toString override, so each constant prints its own name, e.g. "B".
     */
    B,

    C,

    D,

    E;
}
