package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Notifications
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun MyAccountViewModel.updateNotificationsConfig(
    request: Notifications
) {
    val cold = NotificationsRequest(settingsRepository, request)
        .asFlow()
    // flowOn moves only the request flow to the IO dispatcher; the collector still runs in the
    // caller's context.
    cold.flowOn(Dispatchers.IO).collect(
        Collector(this)
    )
}

private class Collector(
    private val model: MyAccountViewModel
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Error -> {
                val ctx = model.appContext
                val db = model.database.language()
                val raw = ctx.translate(value.message, db)
                // An empty translation falls back to the generic error message.
                val display = if (raw.isEmpty()) ctx.translate("generic_errorMessage", db) else raw
                model.feedbackChannel.send(MyAccountViewModel.SaveState.ShowError(display))
            }

            EvsResult.Loading -> model.feedbackChannel.send(MyAccountViewModel.SaveState.Saving)
            is EvsResult.Success -> model.feedbackChannel.send(MyAccountViewModel.SaveState.Idle)
            EvsResult.Unauthorized -> {
                // With no app context, an unauthorized result is dropped and no task is launched.
                val ctx = model.appContext ?: return
                JobLauncher.launch(ContextTask(ctx, ctx), null, BackgroundScope, Dispatchers.IO, 2)
            }
        }
    }
}
