/*
 * Turns each invoice state into a UI reaction while the fragment's view is at least started. An
 * error shows its message. Empty shows the progress bar. Success stores the invoice on the
 * fragment and opens the system picker so the user can choose where to save it as a PDF.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the invoice state of [ChargerSummaryGireveFragment] while its view is
 * at least started.
 */
class ChargingSummaryJob(private val fragment: ChargerSummaryGireveFragment) {

  suspend fun run() {
    BundleUtils.repeatOnLifecycle(fragment.viewLifecycleOwner, Lifecycle.State.STARTED) {
      InvoiceCollectJob(fragment).run()
    }
  }

  internal class InvoiceCollectJob(private val fragment: ChargerSummaryGireveFragment) {
    suspend fun run() {
      fragment.viewModel.invoiceFlow.collect(InvoiceFlowCollector(fragment))
    }
  }

  internal class InvoiceFlowCollector(private val fragment: ChargerSummaryGireveFragment) :
    FlowCollector<ChargingSummaryViewModel.InvoiceState> {

    override suspend fun emit(value: ChargingSummaryViewModel.InvoiceState) {
      when (value) {
        is ChargingSummaryViewModel.InvoiceState.ShowError -> {
          Analytics.showMessage(fragment.requireActivity(), value.identifier)
        }

        ChargingSummaryViewModel.InvoiceState.Empty -> {
          fragment.binding!!.progressBar.visibility = View.VISIBLE
        }

        is ChargingSummaryViewModel.InvoiceState.Success -> {
          // Pull the invoice DTO out of the state, stash it, and open
          // the system file-save picker via the activity-result launcher.
          val invoice = value.invoice
          // The invoice is kept on the fragment before the picker opens, since this collector
          // keeps no copy of its own.
          fragment.invoice = invoice
          // A null name falls back to "document", so the suggested title is "document.pdf"; a name
          // "INV-7" gives "INV-7.pdf".
          val fileName = invoice.name ?: "document"
          val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(
              Intent.CATEGORY_OPENABLE,
            )
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, "$fileName.pdf")
          }
          // When invoiceLauncher is null, the invoice is still stored but no picker is shown.
          fragment.invoiceLauncher?.launch(intent)
        }
      }
    }
  }
}
