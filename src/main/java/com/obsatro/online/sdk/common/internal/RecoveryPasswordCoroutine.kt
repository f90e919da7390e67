package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel

class RecoveryPasswordCoroutine(
    private val viewModel: CreateAccountViewModel,
    private val username: String,
    private val password: String,
    private val securityAnswer: String,
    private val securityQuestion: String,
    private val confirmPassword: String
) {
    /**
     * Suspends until the flow completes, so every result has been forwarded to the view model when
     * this returns.
     */
    suspend fun invokeSuspend() {
        val repository = viewModel.repository
        val passwordResponse = ChangePasswordResource(
            repository,
            ChangePasswordRequest(username, password, securityAnswer, securityQuestion, confirmPassword)
        )
        // Upstream work of the change-password flow is placed on the io dispatcher; the collector
        // still receives each result in order.
        val value = FlowOperators.onDispatcher(passwordResponse.asFlow(), CoroutineDispatchers.io)
        value.collect(ChangePasswordResultCollector(viewModel))
    }
}
