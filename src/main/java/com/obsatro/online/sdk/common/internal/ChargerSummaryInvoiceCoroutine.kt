package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun ChargerSummaryFragment.loadInvoiceDocuments() {
    // Collection starts each time the view reaches STARTED and is cancelled when it drops below.
    // This call suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiStateFlow.collect { result ->
                when (result) {
                   is ChargingSummaryViewModel.InvoiceState.ShowError -> {
                        DialogUtils.showToast(
                            requireActivity(),
                            result.message
                        )
                    }
                    is ChargingSummaryViewModel.InvoiceState.Success -> {
                        // Stored before the save dialog opens. A null name becomes "document",
                        // giving "document.pdf".
                        invoice = result.document
                        val name = result.document.name ?: "document"
                        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TITLE, "$name.pdf")
                            // If progressLauncher is null, no save dialog is shown.
                            progressLauncher?.launch(this)
                        }
                    }
                    ChargingSummaryViewModel.InvoiceState.Empty -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
}
