package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

/**
 * Maps each stop result to a session status; result types not checked here are ignored.
 */
class SessionStatusCollector(private val viewModel: RealSessionsStatusViewModel) : to1<EvsResult> {
    override suspend fun c(value: EvsResult) {
        if (value is EvsResult.Error) {
            val context = viewModel.context
            val country = viewModel.preferences.getCountry()
            // The error message is used as a string key; if it resolves to an empty string,
            // generic_errorMessage is shown instead.
            viewModel.sessionStatus.b(RealSessionsStatusViewModel.ActionResult.ShowError(
                BundleUtils.getContextString(context,
                    value.message,
                    country).takeIf { it.isNotEmpty() }
                    ?: BundleUtils.getContextString(context,
                        "generic_errorMessage",
                        country)))
        } else if (value == EvsResult.Dismissed) {
            viewModel.sessionStatus.b(RealSessionsStatusViewModel.ActionResult.Dismissed)
        } else if (value is EvsResult.Idle) {
            viewModel.sessionStatus.b(RealSessionsStatusViewModel.ActionResult.Idle)
        } else if (value == EvsResult.Unauthorized) {
            // Logout is started only when the view model still has a context.
            viewModel.context?.let {
                MessageBuilder.launch(LogoutListener(it, it), null, wz1.a, o61.b, 2)
            }
        }
    }

}
