/*
 * Runs one password-recovery attempt by building a change-password request from the constructor
 * fields. It wraps the request with the view model's repository in a resource, then collects the
 * resource's result flow into a collector that turns each state into a view model event.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class RecoveryPasswordCoroutine(
    private val viewModel: CreateAccountViewModel,
    private val username: String,
    private val password: String,
    private val securityAnswer: String,
    private val securityQuestion: String,
    private val confirmPassword: String
) {
    suspend fun invokeSuspend() {
        val repository = viewModel.firebaseRepository
        val passwordResponse = ChangePasswordResource(
            repository,
            ChangePasswordRequest(username, password, securityAnswer, securityQuestion, confirmPassword)
        )
        // flowOn moves only the upstream work to IO, so collection and the event sends stay in the
        // caller's context.
        val value = passwordResponse.asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO)
        value.collect(ChangePasswordResultCollector(viewModel))
    }
}
