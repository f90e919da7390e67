package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountCollector(private val viewModel: MyAccountViewModel) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Error -> {
                val context = viewModel.appContext
                // The language is read once, so the fallback lookup uses the same language.
                val language = viewModel.settings.getLanguage()
                val localized = Translations.translate(context, value.code, language)
                // Falls back to the generic message when the code has no translation
                val resolvedMessage = if (localized.isEmpty()) {
                    Translations.translate(context, "generic_errorMessage", language)
                } else {
                    localized
                }
                viewModel.logoutChannel.send(MyAccountViewModel.ProfileState.ShowError(resolvedMessage))
            }

            // Loading is turned into a Cancelled state, not a loading indicator.
            ApiResult.Loading -> {
                viewModel.logoutChannel.send(MyAccountViewModel.ProfileState.Cancelled)
            }

            is ApiResult.Success -> {
                // A missing localization gives an empty success message instead of null.
                val message: String = viewModel.localizeOrNull("userDeleteAccount_responseMessage") ?: ""
                viewModel.logoutChannel.send(MyAccountViewModel.ProfileState.Success(message))
            }

            ApiResult.Unauthorized -> {
                // A null appContext means no logout is launched and no state is sent.
                viewModel.appContext?.let { context ->
                    MessageBuilder.launch(
                        LogoutListener(
                            context,
                            context
                        ),
                        null,
                        AppScope,
                        Dispatchers.IO,
                        2
                    )
                }
            }
        }
    }
}
