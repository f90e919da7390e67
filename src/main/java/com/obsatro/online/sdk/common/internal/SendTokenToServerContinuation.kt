package com.obsatro.online.sdk.common.internal

import com.tallerio.landingpage.SplashScreenViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Starts sendFirebaseData in the view model's scope.
 */
fun launchSendFirebaseData(viewModel: SplashScreenViewModel, forceRefresh: Boolean, task: Task<String>, token: String?) {
    viewModel.viewModelScope.launch { viewModel.sendFirebaseData(forceRefresh, task, token) }
}

/**
 * Sends the token to the application's server and persists it locally.
 *
 * @param token The token to be sent to the server; the task's result is used when it is null
 */
suspend fun SplashScreenViewModel.sendFirebaseData(
    forceRefresh: Boolean,
    task: Task<String>,
    token: String?
) {
    // task.result is read directly, so the task must already be complete and successful.
    stateSink.sendFirebaseData(forceRefresh, task.result, token ?: task.result).collect {
        when (it) {
            is EvsResult.Loading -> {}
            is EvsResult.Error -> {}
            is EvsResult.Success -> {
                preferences.setFirebaseToken(task.result)
            }
            EvsResult.SessionExpired -> {
                // A refused token signs the user out.
                context.let { GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() } }
            }
        }
    }
}
