/*
 * Feeds country results from a BillingEditFragment's view model into that fragment. Each start
 * call launches a coroutine in the fragment's lifecycle scope that collects statementFlow while
 * the view is STARTED. Only Success reaches the fragment, through applyCountryKeyboards; ShowError
 * and Idle are ignored.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.launch

class CountryKeyboardLoadCoroutine(private val fragment: BillingEditFragment) {
    fun start() {
        fragment.lifecycleScope.launch {
            // viewLifecycleOwner throws when no view exists, so start belongs in or after
            // onViewCreated.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val tModel = fragment.viewModel.statementFlow
                tModel.collect { result ->
                    when (result) {
                        is WalletViewModel.CountriesResult.ShowError -> {

                        }

                        WalletViewModel.CountriesResult.Idle -> {

                        }

                        is WalletViewModel.CountriesResult.Success -> {
                            fragment.applyCountryKeyboards(result.items)
                        }
                    }
                }
            }
        }
    }


}
