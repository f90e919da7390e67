/*
 * Turns each value emitted by a resend-code flow into a view model event. Errors become translated
 * messages, and loading and success are passed on. An expired session starts a logout in the
 * background. Every value must be an EvsResult, or the cast throws.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ResendCodeCollector<T>(private val viewModel: CreateAccountViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val context = viewModel.context
        when (val result = value as EvsResult<*>) {
            is EvsResult.Error -> {
                val keyValueDao = viewModel.database.keyValueDao()
                viewModel.events.send(
                    CreateAccountViewModel.Event.Error(
                        BundleUtils.getTranslation(context, result.message, keyValueDao)
                            .ifEmpty {
                                BundleUtils.getTranslation(context, "generic_errorMessage", keyValueDao)
                            }
                    )
                )
            }

            EvsResult.Loading -> viewModel.events.send(CreateAccountViewModel.Event.Loading)
            is EvsResult.Success -> {
                val responseCode = (result.data as GenericSuccessResponse).code
                // A null response code resolves the generic error key instead.
                viewModel.events.send(CreateAccountViewModel.Event.Success(viewModel.resolveMessage(responseCode ?: "generic_errorMessage")))
            }

            EvsResult.SessionExpired -> {
                // Without a context nothing is sent and no logout runs; the logout is launched on
                // GlobalScope, so it is not tied to this collector.
                context?.also {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
