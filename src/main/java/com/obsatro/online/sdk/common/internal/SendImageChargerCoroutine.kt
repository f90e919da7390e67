package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.launch

internal fun ChargerPointFullDetailsFragment.sendImageCharger() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view is at least STARTED; it is cancelled on stop and
        // restarted on start, so the binding is never touched while stopped.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            mapViewModel.sessionsFlow.collect {
                when (it) {
                    is MapViewModel.StatusState.ErrorState -> {
                        ToastUtils.showToast(requireActivity(), it.message)
                        binding.progressBar.visibility = View.GONE
                    }

                    MapViewModel.StatusState.IdleState -> {
                        // The spinner shows on IdleState; only error and success hide it.
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    is MapViewModel.StatusState.MessageSuccess -> {
                        binding.progressBar.visibility = View.GONE
                        ToastUtils.showToast(requireActivity(), it.message)
                    }
                }
            }
        }
    }
}
