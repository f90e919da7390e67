/*
 * Starts the billing and payment check by requesting the user's cards and handing each result to
 * CardListCollector.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.login_create_account.CreateAccountViewModel

internal class VerifyBillingAndPaymentCoroutine(
    private val createAccountViewModel: CreateAccountViewModel
) {
    suspend fun run() {
        createAccountViewModel.repository.getCards()
            .collect(CardListCollector(createAccountViewModel))
    }
}
