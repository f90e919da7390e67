/*
 * Watches the plug-update state of a ConfigurePlugFragment's view model and reflects it in the
 * fragment's UI. launch collects updatePlugState only while the fragment's view lifecycle is at
 * least STARTED. Each state then goes through a private collector that toggles the progress bar.
 * On success that collector also publishes the updated plug as a fragment result, refreshes places
 * and leaves the screen.
 */
package com.obsatro.online.sdk.common.internal

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.api.model.Plug
import com.tallerio.mychargers.MyChargersViewModel
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UpdatePlugLauncher(private val fragment: ConfigurePlugFragment) {
    suspend fun launch() {
        // Collection is cancelled when the view drops below STARTED and restarts from scratch each
        // time it returns to STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            UpdatePlugStateCollector(fragment).collectState()
        }
    }

    private class UpdatePlugStateCollector(private val fragment: ConfigurePlugFragment) {
        suspend fun collectState() {
            fragment.viewModel.updatePlugState.collect(UpdatePlugResultCollector(fragment))
        }

        private class UpdatePlugResultCollector(private val fragment: ConfigurePlugFragment) :
            FlowCollector<MyChargersViewModel.UpdatePlugState> {
            override suspend fun emit(value: MyChargersViewModel.UpdatePlugState) {
                when (value) {
                    is MyChargersViewModel.UpdatePlugState.Error -> {
                        // binding is force-unwrapped here and below, so a state arriving without a
                        // binding throws.
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Analytics.showToast(fragment.requireActivity(), value.message)
                    }
                    MyChargersViewModel.UpdatePlugState.Loading -> fragment.binding!!.progressBar.visibility = View.VISIBLE
                    is MyChargersViewModel.UpdatePlugState.Success -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        val plug: Plug? = fragment.plug
                        // A null plug is skipped, but the result is still sent with a null
                        // plugItem.
                        plug?.id = fragment.selectedType
                        // Listeners registered for the "updatePlug" key receive the plug under
                        // "plugItem" after its id has been set.
                        fragment.setFragmentResult("updatePlug", bundleOf("plugItem" to fragment.plug))
                        val model = fragment.viewModel
                        // Started in viewModelScope so the refresh keeps running after the
                        // fragment is popped.
                        model.viewModelScope.launch { model.getAllPlaces() }
                        val activity: ComponentActivity? = fragment.activity
                        try {
                            // Any exception from the back navigation is recorded to Crashlytics
                            // rather than rethrown.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }

    }
}
