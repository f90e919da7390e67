package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel

class ChangePasswordResultCollector(private val viewModel: CreateAccountViewModel) :
    ValueCollector<EvsResult<GenericSuccessResponse>> {
    override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
        when (value) {
            is EvsResult.Error -> {
                val context = viewModel.context
                val translations = viewModel.translationProvider.translations()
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
                val translations = viewModel.translationProvider.translations()
                viewModel.events.send(
                    CreateAccountViewModel.Event.Success(
                        translations[value.data.code]
                            ?: value.data.message.orEmpty()
                    )
                )
            }
            EvsResult.SessionExpired -> {
                val context = viewModel.context
                // Without a context no logout is launched, so an expired session produces no
                // event.
                if (context != null) {
                    MessageBuilder.launch(
                        LogoutListener(context, context),
                        null,
                        AppScope,
                        CoroutineDispatchers.io,
                        2
                    )
                }
            }
            else -> {}
        }
    }
}
