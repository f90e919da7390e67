package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract

/**
 * Charger and contract checks of the app's screens.
 */
object ChargerContractChecks {
    /**
     * Whether the contract can charge at this charger: at a MOBI.E charger (type 004) it needs an
     * active app token on the MobiE network; other chargers take it as it is.
     */
    @JvmStatic
    fun canCharge(charger: Charger?, contract: Contract?): Boolean =
        charger?.chargerType != "004" || contract?.networks.orEmpty().any { network ->
            network.name == "MobiE" && network.tokens.orEmpty().any { it.tokenType == "APP_USER" && it.status == "active" }
        }
}
