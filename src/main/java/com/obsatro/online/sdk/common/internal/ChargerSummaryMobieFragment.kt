package com.obsatro.online.sdk.common.internal

/**
 * The summary of a session at a MobiE charger (type "004", ChargingSummaryActivity): the same
 * charger, contract, chart and OPC, CEME and fees breakdown as the roaming summary shows.
 */
class ChargerSummaryMobieFragment : ChargerSummaryGireveFragment()
