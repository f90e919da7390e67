/*
 * Runs as a suspend block: builds the resend-code request from the account, phone and country
 * values, runs its flow on the IO dispatcher, and sends each result to a ResendCodeCollector for
 * the view model.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class ResendCodeCoroutine(
    private val viewModel: CreateAccountViewModel,
    private val countryCode: String,
    private val phoneNumber: String,
    private val accountId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val firebaseRequest = FirebaseDataRequest(accountId, phoneNumber, countryCode, viewModel.firebaseRepository)
        firebaseRequest.build().flowOn(Dispatchers.IO).collect(ResendCodeCollector(viewModel))
    }
}
