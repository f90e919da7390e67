/*
 * Watches the charging summary view model's invoice state while the fragment's view is at least
 * started, and reacts to each state. An error shows a toast on the hosting activity, and the empty
 * state shows the progress bar. A successful invoice is stored on the fragment and offered for
 * saving as a PDF through the system document picker.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel

class ChargingSummaryCollector(
    private val fragment: ChargerSummaryFragment
) {

    /**
     * Suspends until the view lifecycle is destroyed; repeatOnLifecycle cancels collection each
     * time the view drops below STARTED and starts it again when the view returns.
     */
    suspend fun collectCharging(){

        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.chargingViewModel.state.collect { state ->
                when (state) {
                    is ChargingSummaryViewModel.InvoiceState.ShowError -> {
                        fragment.requireActivity()?.let { ToastHelper.showToast(it, state.message) }
                    }
                    ChargingSummaryViewModel.InvoiceState.Empty -> {
                        fragment.binding.progressBar.visibility = View.VISIBLE
                    }
                    is ChargingSummaryViewModel.InvoiceState.Success -> {
                        fragment.invoiceResponse = state.response
                        val responseBody = state.response
                        // A null name gives the suggested title document.pdf.
                        val fileName = responseBody.name ?: "document"

                        // Intent to select the location and filename to save the document
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "application/pdf" // MIME type for PDF
                            putExtra(Intent.EXTRA_TITLE, "$fileName.pdf") // Set default filename
                        }

                        // Launch the intent
                        fragment.progressResultLauncher?.launch(intent)
                    }
                }
            }
        }
    }
}
