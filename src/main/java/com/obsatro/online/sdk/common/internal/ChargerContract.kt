package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract

/**
 * The contract a charge at this charger goes on: the one the user selected, while the user still
 * holds it, else the user's first contract.
 */
fun getContract(
    markerId: String?,
    contractList: List<Contract>,
    charger: Charger,
    selectedContract: Contract?
): Contract? =
    contractList.firstOrNull { it.id == selectedContract?.id } ?: contractList.firstOrNull()
