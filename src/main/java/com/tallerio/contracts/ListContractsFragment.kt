/*
 * Shows contracts from a view model shared with the host activity in a RecyclerView. onViewCreated
 * wires the back arrow, the adapter and a LiveData observer, then starts loading only when the
 * shared state is still empty. Each emission hides the progress bar and replaces the adapter's
 * whole list.
 */
package com.tallerio.contracts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Contract
import com.tallerio.gocharge.databinding.FragmentListContractsBinding
import com.obsatro.online.sdk.common.internal.ContractAdapter
import com.obsatro.online.sdk.common.internal.ContractSelectionHandler
import com.obsatro.online.sdk.common.internal.ListContractsHiltFragment
import com.obsatro.online.sdk.common.internal.ListContractsCollectorJob
import kotlinx.coroutines.launch

/**
 * Fragment that displays the list of contracts.
 *
 * Layout: fragment_list_contracts.xml
 */
class ListContractsFragment : ListContractsHiltFragment()
{
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses hold only while the view
     * exists.
     */
    var binding: FragmentListContractsBinding? = null
    /**
     * Scoped to the activity, so the loaded list survives this fragment's view being recreated.
     */
    val viewModel: ContractsViewModel by activityViewModels()

    var adapter: ContractAdapter? = null

    // ============================== Lifecycle Methods ==============================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return FragmentListContractsBinding.inflate(inflater, container, false)
            .apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // set arrow back
        binding!!.arrowBackBt.setOnClickListener { back() }

        context?.let {
            // Stays null when no context is attached, and the observer then only hides the
            // progress bar.
            adapter = ContractAdapter(it, ContractSelectionHandler(this))
            binding!!.recyclerView.adapter = adapter
        }

        viewModel.contractsState.observe(viewLifecycleOwner, Observer { contracts: List<Contract>? ->
            binding!!.progressBar.visibility = View.GONE
            // The local copy lets the compiler smart-cast the mutable property after the null
            // check.
            val adapter = adapter
            if (adapter != null && contracts != null) {
                adapter.contracts = contracts
                adapter.notifyDataSetChanged()
            }
        })

        // A recreated view finds the cached list here and skips loading again.
        if (viewModel.contractsState.value == null) {
            // nothing there yet: start the view model's and the fragment's coroutines
            val model = viewModel
            // viewModelScope outlives this view, whereas the next job runs in the view's lifecycle
            // scope and is cancelled when the view is destroyed.
            model.viewModelScope.launch { model.getContracts() }
            viewLifecycleOwner.lifecycleScope.launch { ListContractsCollectorJob(this@ListContractsFragment)() }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        binding = null
    }

    // ============================== Helper Methods  ==============================

    private fun back(): Boolean = fragmentManager?.popBackStackImmediate() ?: false

}
