package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract

/**
 * Contract rules of the app's screens.
 */
object ContractRules {
    /**
     * Whether the contract may be chosen at this charger by this user.
     */
    @JvmStatic
    fun canChoose(contract: Contract, charger: Charger?, userId: String?): Boolean =
        // The user's own contracts go anywhere; a fleet contract only to a charger that takes its fleet (MOBI.E, public, or one listing no fleets or that fleet).
        if (contract.contractType != "fleet") contract.userId == userId
        else charger == null || charger.chargerType == "004" || charger.accessType == "Public" ||
            charger.fleets.isNullOrEmpty() || charger.fleets!!.any { it.fleetId == contract.fleetId }
}
