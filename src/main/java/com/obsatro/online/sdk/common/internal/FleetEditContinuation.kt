package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The fleet form's save (ActionClickListener): the fleet, with the name typed, goes to the service
 * (POST fleets, EvsViewModel.updateFleet); the outcome arrives on fleetDetailState.
 */
class UpdateFleetContinuation(private val viewModel: EvsViewModel, private val fleet: Fleet) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateFleet(fleet)
}

/**
 * Follows the save on the fleet form while it is shown: the spinner while the service works, its
 * message when it refuses, and once saved the fleet's card (the form's listener) shows it and the
 * form closes.
 */
class FleetEditContinuation(private val fragment: EditFleetFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.fleetDetailState.collect { state ->
                val progressBar = fragment.binding?.extraView as ProgressBar? ?: return@collect
                when (state) {
                    EvsViewModel.FleetDetailState.Loading -> progressBar.visibility = View.VISIBLE
                    is EvsViewModel.FleetDetailState.ShowError -> {
                        progressBar.visibility = View.GONE
                        Analytics.showToast(fragment.requireActivity(), state.message)
                    }
                    is EvsViewModel.FleetDetailState.Success -> {
                        progressBar.visibility = View.GONE
                        fragment.pendingCallback?.onFleetSelected(fragment.fleet)
                        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }
}

object FleetEditFragmentExtensions {
    /**
     * The camera's intent once the app holds the camera permission; without it the permission is
     * asked for (the launcher's grant comes back to the form) and there is no intent yet.
     */
    @JvmStatic
    fun buildIntent(fragment: Fragment, permissionLauncher: ActivityResultLauncher<String>): Intent? {
        if (PermissionUtils.hasPermissions(fragment.context, Manifest.permission.CAMERA)) {
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
        permissionLauncher.launch(Manifest.permission.CAMERA)
        return null
    }
}
