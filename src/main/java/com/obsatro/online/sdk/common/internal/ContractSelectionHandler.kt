/*
 * Callback that stores the chosen contract in the list fragment's view model, then navigates from
 * the contract list to the contracts screen.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Contract
import com.tallerio.contracts.ListContractsFragment
import com.tallerio.gocharge.R
import androidx.navigation.fragment.findNavController

class ContractSelectionHandler(private val fragment: ListContractsFragment) : EvCallback {
    override fun onResult(value: Any?) {
        // A null result is stored as null, and a value of any other type fails the cast before
        // navigation runs.
        fragment.viewModel.selectedContractState.value = value as Contract?
        fragment.findNavController().navigate(R.id.action_listContractsFragment_to_contractsFragment, null)
    }

}
