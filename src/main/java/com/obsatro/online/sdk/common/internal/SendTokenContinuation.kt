/*
 * Sends the result of a finished task to the repository, along with the user input and the view
 * model's registration flag, and reacts to each emitted result. Only success and session expiry
 * act. Success posts the task result as the status message and sends a done route, and expiry runs
 * a logout.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.FlowCollector

class SendTokenContinuation(private val viewModel: CreateAccountViewModel, private val tokenResult: Task<String>, private val userInput: String?, private val isRegistration: Boolean?) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // tokenResult must be complete and successful before invoke, because reading result
        // otherwise throws.
        val sendToken = viewModel.firebaseRepository.sendFirebaseData(
            viewModel.isRegistered,
            tokenResult.result as String, userInput
        )
        sendToken.collect(SendTokenResultCollector(viewModel, tokenResult, isRegistration))
    }

    private class SendTokenResultCollector<T>(
        private val viewModel: CreateAccountViewModel,
        private val task: Task<String>,
        private val isRegistration: Boolean?
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not an EvsResult throws ClassCastException. Null, Loading and Error
            // do nothing.
            when (value as EvsResult<*>?) {
                null -> Unit

                EvsResult.Loading -> Unit

                EvsResult.SessionExpired -> {
                    // Logout runs only when the view model has a context.
                    viewModel.context?.let { context ->
                        LogoutListener(context, context).onUpdate()
                    }
                }

                is EvsResult.Error -> Unit

                is EvsResult.Success<*> -> {
                    viewModel.statusMessage.postValue(task.result)
                    // Only true picks RegistrationDone. Both false and null lead to LoginDone.
                    val route = if (isRegistration == true) {
                        CreateAccountViewModel.Destination.RegistrationDone.route
                    } else {
                        CreateAccountViewModel.Destination.LoginDone.route
                    }
                    viewModel.tokenSender.send(route)
                }
            }
        }
    }
}
