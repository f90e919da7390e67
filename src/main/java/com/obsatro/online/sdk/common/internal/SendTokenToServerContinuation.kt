package com.obsatro.online.sdk.common.internal

import com.tallerio.landingpage.SplashScreenViewModel
import com.google.android.gms.tasks.Task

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
            EvsResult.Idle -> {}
            is EvsResult.Success -> {
                preferences.saveToken(task.result)
            }
            EvsResult.Failure -> {
                // Logout only runs while a context is available; otherwise a failure has no effect
                // here.
                context?.let { launchLogout(LogoutListener(it, it), scope = local, dispatcher = IO) }
            }
        }
    }
}
