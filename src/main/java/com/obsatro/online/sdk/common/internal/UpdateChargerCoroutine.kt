/*
 * Reacts to the charger form view model's save results while the form's view is started. The outer
 * class ties collection to the view lifecycle, the nested collector subscribes to uiState, and the
 * emitter toggles the progress bar and shows errors through Analytics.showToast. On success it
 * strips plugs without an id from the fragment's charger, stores the charger in cachedState and
 * navigates back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.api.model.Plug
import com.tallerio.mychargers.MyChargersViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateChargerCoroutine(private val fragment: ChargerFormFragment) {
    suspend fun run() {
        // Collection is cancelled whenever the view drops below STARTED and restarts when it
        // returns.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { UpdateChargerStatusCollector(fragment).run() }
    }

    class UpdateChargerStatusCollector(private val fragment: ChargerFormFragment) {
        suspend fun run() {
            fragment.viewModel.uiState.also { flow -> flow.collect(ChargerUpdateEmitter(fragment)) }
        }

        class ChargerUpdateEmitter(private val fragment: ChargerFormFragment) : FlowCollector<MyChargersViewModel.UiState> {

            override suspend fun emit(value: MyChargersViewModel.UiState) {
                if(value is MyChargersViewModel.UiState.Error){
                    Analytics.showToast(fragment.requireActivity(), value.message)
                    fragment.binding!!.progressBar.visibility = View.GONE
                }
                else if(value == MyChargersViewModel.UiState.Loading){
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                }
                else if(value is MyChargersViewModel.UiState.Success){
                    fragment.binding!!.progressBar.visibility = View.GONE
                    // Empty entries are dropped from the charger before it is handed back
                    val emptyPlugsList = mutableListOf<Plug>()
                    // Only non-null plugs whose plugId is null or empty are collected, so null
                    // entries survive.
                    fragment.charger?.plugs?.forEach {
                        if(it != null && it.plugId.isNullOrEmpty()){
                            emptyPlugsList.add(it)
                        }
                    }
                    // minus drops every element equal to a collected one: plugs [A with id "7", B
                    // with id "", null] become [A, null]. Nothing happens when charger is null.
                    fragment.charger?.plugs = fragment.charger?.plugs?.minus(emptyPlugsList.toSet())
                    // The cleaned charger reaches the cache before the back press leaves this
                    // screen.
                    fragment.cachedState?.update(fragment.charger)
                    fragment.activity?.let {
                        // A failing back press is reported to Crashlytics instead of crashing the
                        // app.
                        try {
                            it.onBackPressedDispatcher?.onBackPressed()
                        }
                        catch (e: Exception){
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }
}
