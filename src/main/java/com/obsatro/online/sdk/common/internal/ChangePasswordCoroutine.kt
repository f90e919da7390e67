/*
 * Runs a password change as a coroutine body. Each result that the task's flow emits becomes an
 * action on the view model's _saves, or a logout when the session has expired.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * The password change: its progress and outcome go to the view model's saves.
 */
class ChangePasswordCoroutine(
    private val viewModel: MyAccountViewModel,
    private val oldPassword: String,
    private val newPassword: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves the request onto Dispatchers.IO, while collect, and with it every emit to
        // _saves, stays in the calling coroutine's context.
        ChangePasswordTask(viewModel.repository, oldPassword, newPassword).asFlow<GenericSuccessResponse>()
            .flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    // On Success, the message is the localized text of the response code when that
                    // exists, else the server's message. On Error, the localized error message is
                    // used, else the localized generic_errorMessage.
                    EvsResult.Loading -> viewModel._saves.emit(MyAccountViewModel.ActionResult.Deleting)
                    is EvsResult.Success -> viewModel._saves.emit(
                        MyAccountViewModel.ActionResult.Success(
                            result.data.code?.let { viewModel.localizeOrNull(it) } ?: result.data.message
                        )
                    )
                    is EvsResult.Error -> viewModel._saves.emit(
                        MyAccountViewModel.ActionResult.ShowError(
                            viewModel.localizeOrNull(result.message) ?: viewModel.localizeOrNull("generic_errorMessage")
                        )
                    )
                    // An expired session sends nothing to _saves and hands off to LogoutListener
                    // instead.
                    EvsResult.SessionExpired -> LogoutListener(viewModel.context, viewModel.context).onUpdate()
                }
            }
    }
}
