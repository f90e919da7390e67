package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryActivity
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The clicks of ActualStatusFragment, told apart by action: 0 stops the shown session (then its
 * summary opens), 1 shows or hides the spent-price card's explanation, 2 (the instant-power card) charts the shown
 * session's readings (InstantPowerDialogFragment), 3 unlocks the shown session's cable, its answer shown
 * (unlockCableCoroutine), 5
 * (the empty view of a signed-out user) opens the sign-in.
 */
class ChargingSessionClickListener(private val fragment: ActualStatusFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = fragment.binding ?: return
        when (action) {
            0 -> {
                // Nothing is stopped before a session is shown.
                val session = fragment.sessions?.getOrNull(fragment.selectedPosition) ?: return
                binding.stopBt.isEnabled = false
                // The stop's answer (SessionStatusCollector's) is followed first, so that it isn't
                // missed: a session that ended opens its summary, its rate row shown, and the
                // sessions are fetched again; a refused stop shows its message.
                fragment.lifecycleScope.launch {
                    when (val answer = fragment.viewModel.actionState.first { it != RealSessionsStatusViewModel.ActionResult.Dismissed }) {
                        RealSessionsStatusViewModel.ActionResult.Idle -> {
                            fragment.viewModel.viewModelScope.launch { fragment.viewModel.observeMyActiveSession() }
                            fragment.activity?.let { ChargingSummaryActivity.start(it, session.id, true, session.chargerType) }
                        }
                        is RealSessionsStatusViewModel.ActionResult.ShowError -> {
                            Analytics.showToast(fragment.requireActivity(), answer.message)
                            fragment.binding?.stopBt?.isEnabled = true
                        }
                        else -> {}
                    }
                }
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.stopSession(session) }
            }
            1 -> binding.spentPriceInfoTv.toggle()
            2 -> fragment.sessions?.getOrNull(fragment.selectedPosition)?.let { session ->
                InstantPowerDialogFragment().apply { arguments = bundleOf("var1" to session) }
                    .show(fragment.childFragmentManager, "InstantPowerDialogFragment")
            }
            3 -> fragment.sessions?.getOrNull(fragment.selectedPosition)?.let { session ->
                // The answer is followed first, so that none of it is missed.
                fragment.lifecycleScope.launch { fragment.unlockCableCoroutine() }
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.unlockCable(session) }
            }
            5 -> CreateAccountActivity.launch(fragment.requireActivity(), fragment.intentLauncher)
        }
    }

    private fun View.toggle() {
        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
