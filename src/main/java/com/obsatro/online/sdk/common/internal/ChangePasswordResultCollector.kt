/*
 * Turns each state of a change-password result flow into an event sent on the account view model's
 * event channel. Error, Loading and Success each map to the matching event. Messages are resolved
 * through the key-value translation store first. An expired session sends no event and instead
 * runs a logout listener update on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChangePasswordResultCollector(private val viewModel: CreateAccountViewModel) :
    FlowCollector<EvsResult<GenericSuccessResponse>> {
    override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
        when (value) {
            is EvsResult.Error -> {
                val context = viewModel.context
                val translations = viewModel.database.keyValueDao()
                viewModel.events.send(
                    CreateAccountViewModel.Event.Error(
                        BundleUtils.getTranslation(context, value.message, translations)
                            .ifEmpty {
                                BundleUtils.getTranslation(
                                    context,
                                    "generic_errorMessage",
                                    translations
                                )
                            }))
            }
            EvsResult.Loading -> {
                viewModel.events.send(CreateAccountViewModel.Event.Loading)
            }
            is EvsResult.Success -> {
                val translations = viewModel.database.keyValueDao()
                viewModel.events.send(
                    CreateAccountViewModel.Event.Success(
                        value.data.code?.let { translations.get(it) }
                            ?: value.data.message.orEmpty()
                    )
                )
            }
            EvsResult.SessionExpired -> {
                val context = viewModel.context
                // With no context nothing is launched and no event is sent for this state.
                if (context != null) {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
            else -> {}
        }
    }
}
