/*
 * Enumerates plug and socket kinds a charging connection can name, covering IEC standards,
 * national household sockets and vendor-specific connectors.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep

@Keep
enum class PlugType {
    SMALL_PADDLE_INDUCTIVE,

    LARGE_PADDLE_INDUCTIVE,

    IEC_60309_1_PHASE,

    IEC_60309_3_PHASE,

    IEC_62196_TYPE_1_OUTLET,

    IEC_62196_TYPE_2_OUTLET,

    IEC_62196_TYPE_3_OUTLET,

    IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED,

    IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED,

    IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED,

    /**
     * Each combo entry names the IEC 62196 base it builds on, Type 1 or Type 2.
     */
    COMBO_TO_IEC_62196_TYPE_1_BASE,

    COMBO_TO_IEC_62196_TYPE_2_BASE,

    TYPE_E_FRENCH_STANDARD_CEE_7_5,

    TYPE_F_SCHUKO_CEE_7_4,

    TYPE_G_BRITISH_STANDARD_BS_1363,

    TYPE_J_SWISS_STANDARD_SEV_1011,

    CHINA_GB_PART_2,

    CHINA_GB_PART_3,

    IEC_309_DC_PLUG,

    AVCON_CONNECTOR,

    TESLA_CONNECTOR,

    NEMA_5_20,

    CHADEMO,

    SAE_J1772,

    TEPCO,

    BETTER_PLACE_SOCKET,

    MARECHAL_SOCKET,

    /**
     * Generic household socket whose exact form depends on the country.
     */
    STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC
}
