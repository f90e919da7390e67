/*
 * A closed set of wallet actions, either a one-time payment with currency, amount and scope, or an
 * action on a filed account reference.
 */
package com.obsatro.online.sdk.common.internal

sealed class WalletAction {
    data class OneTimeAction(val currency: Currency?, val amount: Int?, val scopeId: String?) : WalletAction() {
        /**
         * Sets the currency to Eur when only amount and scope are given.
         */
        constructor(amount: Int?, scopeId: String?) : this(Currency.Eur, amount, scopeId)
    }

    data class OnFileAction(
        val scopeId: String? = null,
        val accountReferenceId: String? = null,
    ) : WalletAction()
}
