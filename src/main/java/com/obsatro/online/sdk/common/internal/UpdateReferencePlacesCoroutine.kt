/*
 * Sends a user update that carries the new reference places and maps each result the resource
 * emits to a DeleteState on refreshChannel. flowOn moves only the upstream work to Dispatchers.IO,
 * so the channel sends and the user update run in the caller's context.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ReferencePlace
import com.tallerio.api.model.User
import com.tallerio.myaccount.MyAccountViewModel
import com.tallerio.myaccount.MyAccountViewModel.DeleteState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun MyAccountViewModel.updateReferencePlaces(places: List<ReferencePlace>) {
    // Only the last constructor argument is set; every other one is passed as null.
    val userParams = User(null, null, null, null, null, places)


    UpdateReferencePlacesResource(repository, userParams).asFlow<List<ReferencePlace>>().flowOn(Dispatchers.IO).collect { result ->
        when (result) {
            is EvsResult.Error -> {
                val translations = database.translations()
                var errorMessage: String = BundleUtils.getTranslation(
                    appContext,
                    result.message,
                    translations
                )
                // An empty translation for the server's message falls back to the generic error
                // text.
                if (errorMessage.isEmpty()) {
                    errorMessage = BundleUtils.getTranslation(appContext, "generic_errorMessage", translations)
                }
                refreshChannel.send(
                    DeleteState.ShowError(errorMessage)
                )
            }

            EvsResult.Loading -> {
                refreshChannel.send(DeleteState.Loading)
            }

            is EvsResult.Success<*> -> {
                // The loaded user is updated in place only when one exists, and Idle is sent
                // either way.
                user.value?.also {
                    @Suppress("UNCHECKED_CAST")
                    it.setReferencePlaces(result.data as List<ReferencePlace>?)
                }
                refreshChannel.send(DeleteState.Idle)
            }

            // An expired session sends nothing to the channel. When appContext is non-null, it
            // starts LogoutListener on a GlobalScope IO coroutine that is not tied to this
            // collection's scope.
            EvsResult.SessionExpired -> {
                appContext?.let { context ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
