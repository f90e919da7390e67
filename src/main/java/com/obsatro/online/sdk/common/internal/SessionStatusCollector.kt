/*
 * Maps each EvsResult in a flow onto the view model's sessionStatus. Error becomes ShowError,
 * Loading becomes Dismissed and Success becomes Idle. SessionExpired emits nothing and starts a
 * logout instead, and other results are ignored.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SessionStatusCollector(private val viewModel: RealSessionsStatusViewModel) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        if (value is EvsResult.Error) {
            val context = viewModel.context
            val country = viewModel.language
            // The error message is looked up as a localized string. An empty lookup falls back to
            // generic_errorMessage.
            viewModel.sessionStatus.emit(RealSessionsStatusViewModel.ActionResult.ShowError(
                BundleUtils.getLocalizedString(context,
                    value.message,
                    country).takeIf { it.isNotEmpty() }
                    ?: BundleUtils.getLocalizedString(context,
                        "generic_errorMessage",
                        country)))
        } else if (value == EvsResult.Loading) {
            viewModel.sessionStatus.emit(RealSessionsStatusViewModel.ActionResult.Dismissed)
        } else if (value is EvsResult.Success) {
            viewModel.sessionStatus.emit(RealSessionsStatusViewModel.ActionResult.Idle)
        } else if (value == EvsResult.SessionExpired) {
            // Does nothing when the context is null. GlobalScope keeps the logout running even if
            // this collector's coroutine is cancelled.
            viewModel.context?.let {
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
            }
        }
    }

}
