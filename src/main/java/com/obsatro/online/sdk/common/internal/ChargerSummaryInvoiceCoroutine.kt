/*
 * Collects invoice states from the ChargerSummaryFragment's view model while its view is at least
 * STARTED, and reacts to each one. An error shows a toast, success asks the user where to save a
 * PDF, and Empty shows the progress bar.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel

internal suspend fun ChargerSummaryFragment.loadInvoiceDocuments() {
    // Suspends until the view lifecycle is destroyed; collection is cancelled on each stop and
    // restarted on each start.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.invoiceStateFlow.collect { result ->
                when (result) {
                   is ChargingSummaryViewModel.InvoiceState.ShowError -> {
                        Analytics.showToast(
                            requireActivity(),
                            result.message
                        )
                    }
                    is ChargingSummaryViewModel.InvoiceState.Success -> {
                        invoice = result.result
                        // A name of "INV-1" suggests "INV-1.pdf", and a null name gives
                        // "document.pdf". If progressLauncher is null no picker opens, though
                        // invoice is still set.
                        val name = result.result.name ?: "document"
                        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TITLE, "$name.pdf")
                            progressLauncher?.launch(this)
                        }
                    }
                    ChargingSummaryViewModel.InvoiceState.Empty -> {
                        binding!!.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
}
