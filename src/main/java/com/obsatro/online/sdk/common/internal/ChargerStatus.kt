package com.obsatro.online.sdk.common.internal

/**
 * Groups of charger types that the screens treat alike.
 */
object ChargerStatus {
    /**
     * Charger types of roaming networks, whose cable the app doesn't unlock. No file of the app
     * names them, so the group is empty.
     */
    val roamingStatuses: Set<String> = emptySet()

    /**
     * Charger types whose plugs carry their own tariffs, by fleet (the comparator prices them
     * through ViewBindings2.findTariff): the app's network and the users' own and shared chargers
     * ("008", the seed's places).
     */
    val tariffStatuses: Set<String> get() = TariffRoamingType.CHARGER_TYPES + "008"

    /**
     * Charger types charged through a contract, and types of external networks: the details
     * screens load the user's contracts for both and hide their own cost estimate. No file of
     * the app names a type for either; its own network ("goCharge", StationSource.GOCHARGE_STATION)
     * has its plugs priced from their own tariffs (tariffStatuses), shown on the panel, so it is in
     * neither and its start takes the user's chosen contract (RealSessionsStatusViewModel.startSession).
     */
    val contractChargerTypes: Set<String> = emptySet()
    val externalChargerTypes: Set<String> = emptySet()

    /**
     * The full details page's sets: the chargers priced through the roaming network, and those it
     * takes no photos of (the same outside networks' chargers).
     */
    val roamingTypes: List<String> get() = TariffRoamingType.roamingTypes
    val photoRestrictedTypes: List<String> get() = roamingTypes

    /**
     * Charger types of the roaming network whose contract ActivateNetworkFragment asks the user to
     * join (type "004" is MOBIE's). No file of the app names them, so the group is empty.
     */
    val chargerTypes: Set<String> = emptySet()

    /**
     * Charger types whose start, like types "001" and "004", may take two minutes. No file of the
     * app names them, so the group is empty.
     */
    val RETRY_CODES: Set<String> = emptySet()
}
