/*
 * Consumes the results of a user-account update and turns each one into view-model state. An error
 * shows a translated message, or the generic one if the translation is empty. Loading dismisses
 * the dialog. A success stores the user in LiveData and in preferences, hides the dialog, and then
 * shows any message that came with the reply. Of the other result kinds, only SessionExpired does
 * anything: it starts a logout.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.RegisterAccountResponse
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

class UpdateUserCollector(val viewModel: MyAccountViewModel) : FlowCollector<EvsResult<RegisterAccountResponse>> {

    override suspend fun emit(evsResult: EvsResult<RegisterAccountResponse>) {
        if (evsResult is EvsResult.Error) {
            val context = viewModel.context
            val language = viewModel.language
            val translated = BundleUtils.getLocalizedString(context, evsResult.message, language)
            // If the error code has no translation, the text for "generic_errorMessage" is shown
            // instead.
            viewModel._dialogEvents.emit(MyAccountViewModel.DialogState.ShowError(if (translated.isNotEmpty()) translated else BundleUtils.getLocalizedString(context, "generic_errorMessage", language)))
        } else if (evsResult == EvsResult.Loading) {
            viewModel._dialogEvents.emit(MyAccountViewModel.DialogState.Dismissed)
        } else if (evsResult !is EvsResult.Success) {
            // Any other non-success result besides SessionExpired is ignored.
            if (evsResult == EvsResult.SessionExpired) {
                val context = viewModel.context
                if (context != null) {
                    // The logout runs in GlobalScope on IO, so it continues after this collection
                    // ends. It is skipped when the view model has no context.
                    GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(context, context).onUpdate()
                    }
                }
            }
        } else {
            val registerAccountResponse = evsResult.data
            viewModel.user.postValue(registerAccountResponse.user)
            val myPreference = viewModel.myPreference
            val user = registerAccountResponse.user
            // The whole user is stored as JSON under "local_data_user", alongside the separate
            // user-id key.
            myPreference.prefs.edit().putString("local_data_user", FormatUtils.json.encodeToString(user)).apply()
            myPreference.setUserId(user.getId())
            val favorites = user.getFavorites()
            // When the reply has no favourites, the previously stored favourites stay as they are.
            if (favorites != null) {
                myPreference.setChargersFavourite(EvDataConverter.encodeFavourites(favorites))
            }
            viewModel._dialogEvents.emit(MyAccountViewModel.DialogState.Hidden)
            val message = registerAccountResponse.message
            if (message != null) {
                if (message.type == "dialog") {
                    // A null code is looked up as an empty string. If that lookup gives null, the
                    // server's own text is used.
                    var text = viewModel.localizeOrNull(message.code ?: "")
                    if (text == null) {
                        text = message.message
                    }
                    // An empty text counts as no text, so no dialog is shown.
                    if (text.isNullOrEmpty()) {
                        text = null
                    }
                    if (text != null) {
                        // Every "XX" in the text is replaced with the user's name, or with nothing
                        // when the name is null.
                        val dialogText = text.replace("XX", evsResult.data.user.getName() ?: "")
                        viewModel._dialogEvents.emit(MyAccountViewModel.DialogState.ShowDialog(dialogText))
                    }
                } else {
                    // A message of any type other than "dialog" is shown as an error, with the
                    // same fallback to the generic message.
                    val context = viewModel.context
                    val language = viewModel.language
                    val translated = BundleUtils.getLocalizedString(context, message.code, language)
                    viewModel._dialogEvents.emit(MyAccountViewModel.DialogState.ShowError(if (translated.isNotEmpty()) translated else BundleUtils.getLocalizedString(context, "generic_errorMessage", language)))
                }
            }
        }
    }
}
