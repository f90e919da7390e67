/*
 * Mirrors the view model's EV edit state onto AddEvFragment. collect() uses repeatOnLifecycle, so
 * an EditEvStateCollector collects evSelectionState only while the view is at least STARTED, is
 * cancelled below that and starts again on return. EditEvProgressHandler shows the progress bar
 * while loading and hides it with a message on error; on success it calls onEvEdited on
 * fragment.selection and goes back.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.evs.EvsViewModel

class EditEvCollector(private val fragment: AddEvFragment) {
    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed, so the calling coroutine stays busy for
        // that whole time.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EditEvStateCollector(fragment).collect()
        }
    }
    class EditEvStateCollector(private val fragment: AddEvFragment) {
        suspend fun collect() {
            val flow = fragment.viewModel.evSelectionState
            flow.collect( EditEvProgressHandler(fragment))
        }
    }

    class EditEvProgressHandler(private val fragment: AddEvFragment) :
        kotlinx.coroutines.flow.FlowCollector<EvsViewModel.EvSelectionState> {

        override suspend fun emit(value: EvsViewModel.EvSelectionState) {
            when (value) {

                is EvsViewModel.EvSelectionState.ShowError -> {
                    fragment.binding!!.progressBar.visibility = android.view.View.GONE
                    Analytics.showToast(fragment.requireActivity(), value.message)
                }
                EvsViewModel.EvSelectionState.Loading -> {
                    fragment.binding!!.progressBar.visibility = android.view.View.VISIBLE
                }
                is EvsViewModel.EvSelectionState.Success -> {
                    fragment.binding!!.progressBar.visibility = android.view.View.GONE
                    // Passes the fragment's own ev, not anything from the Success state; a null
                    // selection skips the callback.
                    fragment.selection?.onEvEdited(fragment.ev)
                    fragment.activity?.let {
                        try {
                            it.onBackPressedDispatcher.onBackPressed()
                        } catch (e: Exception) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

        }

    }

}
