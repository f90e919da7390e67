package com.obsatro.online.sdk.routing.data;

/**
 * There is no apiValue field or toString override here, so toString returns the constant name
 * itself, for example "C".
 */
public enum AdrTunnelRestrictionCode {

    /** ADR restriction for tunnel categories of "B".
     * Indicator to avoid all B tunnels.
     * Allowed for route type: fastest, shortest.
     */
    B,
    /** ADR restriction for tunnel categories of "C".
     * Indicator to avoid all C and above tunnels.
     * Allowed for route type: fastest, shortest.
     */
    C,
    /** ADR restriction for tunnel categories of "D".
     * Indicator to avoid all D and above tunnels.
     * Allowed for route type: fastest, shortest.
     */
    D,
    /** Indicator to avoid all E tunnels. Allowed for route type: fastest, shortest. */
    E,
}
