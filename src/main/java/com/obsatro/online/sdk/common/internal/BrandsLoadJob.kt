package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the brand list of [AddEvFragment] while its view is at least started
 * and fills the brand spinner with it.
 */
class BrandsLoadJob(private val fragment: AddEvFragment) {

  suspend fun run() {
    // The view lifecycle owner is used, so collection is bound to the fragment's view and runs
    // only while that view is at least started.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      BrandsCollectJob(fragment).run()
    }
  }

  internal class BrandsCollectJob(private val fragment: AddEvFragment) {
    suspend fun run() {
      fragment.viewModel.brandListState.collect(BrandsFlowCollector(fragment))
    }
  }

  internal class BrandsFlowCollector(private val fragment: AddEvFragment) :
    FlowCollector<EvsViewModel.BrandsState> {

    override suspend fun emit(value: EvsViewModel.BrandsState) {
      when (value) {
        is EvsViewModel.BrandsState.ShowError -> {
          Analytics.showMessage(fragment.requireActivity(), value.message)
          fragment.binding!!.progressBar.visibility = View.GONE
          // Go back when there is a back stack entry to return to.
          val fragmentManager = fragment.activity?.supportFragmentManager
          // Pops only when at least one back stack entry exists; a missing activity or fragment
          // manager counts as nothing to pop.
          val shouldPop = fragmentManager?.backStackEntryCount?.let { it >= 1 } ?: false
          if (shouldPop) fragmentManager?.popBackStackImmediate()
        }
        // The progress bar stays visible until a later Success or ShowError hides it.
        EvsViewModel.BrandsState.Loading -> {
          fragment.binding!!.progressBar.visibility = View.VISIBLE
        }
        is EvsViewModel.BrandsState.Success -> {
          fragment.binding!!.progressBar.visibility = View.GONE
          // Every Success builds a new adapter, so the spinner's items are replaced rather than
          // merged.
          val adapter = ArrayAdapter(fragment.requireContext(), R.layout.spinner_text_left_item, value.brands)
          adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
          fragment.binding!!.brandSp.adapter = adapter
          // If the ev already has a brand, pre-select it in the spinner.
          val brandCode = fragment.ev.brand
          if (brandCode != null) {
            fragment.binding!!.brandSp.setSelection(
              value.brands.indexOf(brandCode).coerceAtLeast(0)
            )
          }
          // The listener is installed after the adapter and pre-selection; Empty and ShowError
          // leave any earlier listener in place.
          fragment.binding!!.brandSp.onItemSelectedListener = BrandItemSelectedListener(fragment)
        }
      }
    }
  }
}
