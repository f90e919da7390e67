package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Notifications
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Sends a notifications-settings request as a flow and turns each result into a SaveState on the
 * view model's feedback stream. The request runs on Dispatchers.IO. Results are collected in the
 * caller's coroutine, which stays suspended until the flow completes.
 */
internal suspend fun MyAccountViewModel.updateNotificationsConfig(
    request: Notifications
) {
    val cold = NotificationsRequest(settingsRepository, request)
        .asFlow<GenericSuccessResponse>()
    // flowOn moves only the upstream request to IO, while Collector still emits on the caller's
    // dispatcher.
    cold.flowOn(Dispatchers.IO).collect(
        Collector(this)
    )
}

/**
 * Maps results to feedback: Loading becomes Saving, Success becomes Idle, Error becomes a
 * translated ShowError, and SessionExpired starts a logout.
 */
private class Collector(
    private val model: MyAccountViewModel
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Error -> {
                val ctx = model.context
                val db = model.dataBse.translations()
                val raw = BundleUtils.getTranslation(ctx, value.message, db)
                // If the server message has no translation, the generic error text is shown
                // instead.
                val display = if (raw.isEmpty()) BundleUtils.getTranslation(ctx, "generic_errorMessage", db) else raw
                model._feedback.emit(MyAccountViewModel.SaveState.ShowError(display))
            }

            EvsResult.Loading -> model._feedback.emit(MyAccountViewModel.SaveState.Saving)
            is EvsResult.Success -> model._feedback.emit(MyAccountViewModel.SaveState.Idle)
            EvsResult.SessionExpired -> {
                val ctx = model.context
                // GlobalScope keeps the logout running even if the collecting coroutine is
                // cancelled; no feedback is emitted for this case.
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(ctx, ctx).onUpdate() }
            }
        }
    }
}
