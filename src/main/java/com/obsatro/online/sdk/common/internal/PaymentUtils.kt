package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Contract

/**
 * How a contract pays on a charger's network.
 */
object PaymentUtils {
    /**
     * The contract's payment method on the network (or null when the contract has no such
     * network), and the message key of what is still to pay before it can charge there: a network
     * that the contract holds without a payment method (null when nothing is due).
     */
    fun getFormattedPaymentStatus(network: String?, chargerType: String?, contract: Contract): Pair<String?, String?> {
        val entry = contract.networks?.firstOrNull { it.network == network || it.name == network }
            ?: return Pair(null, null)
        return Pair(entry.paymentMethod, if (entry.paymentMethod.isNullOrEmpty()) "contracts_paymentMethodMissing" else null)
    }
}
