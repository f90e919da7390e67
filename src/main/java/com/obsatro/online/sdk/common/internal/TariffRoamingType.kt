package com.obsatro.online.sdk.common.internal

/**
 * The charger types reached through roaming networks, whose plugs are named by their QR code id.
 * The tree names no such type code, so the list is empty.
 */
object TariffRoamingType {
    val roamingTypes: List<String> = emptyList()
}
