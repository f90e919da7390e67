/*
 * Shows the fleet contracts from the activity-shared view model as pager cards and lets the button
 * choose the visible one. onCreate reads the preselected id into k. Each new list resets i and j,
 * swaps the empty text against the pager, and rebuilds the adapter and dots, starting at the
 * matching card. onPageSelected keeps j on the card shown.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Contract
import com.tallerio.contracts.chooser.ChooseContractViewModel
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.gocharge.databinding.FragmentContractChooserBinding

/**
 * The contract chooser's tab of fleet contracts that the user may charge on: their cards, one page
 * each, starting at the preselected one; the button chooses the card shown, and without any the
 * tab says so.
 */
class FleetContractChooserFragment : BaseFragment(), PagerBinder.PagerListener {
    private val viewModel: ChooseContractViewModel by activityViewModels()

    /**
     * Only valid between onCreateView and onDestroyView; onDestroyView clears it.
     */
    var h: FragmentContractChooserBinding? = null
    var i: List<Contract>? = null
    var j = 0
    var k: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, so later titleLiveData values don't move the preselected card.
        k = viewModel.titleLiveData.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        h = FragmentContractChooserBinding.inflate(inflater, container, false)
        return h!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        h = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        h!!.activate.setOnClickListener {
            // getOrNull skips the click on an empty list; nothing happens unless the host is a
            // ContractChooserActivity.
            i?.getOrNull(j)?.let { (activity as? ContractChooserActivity)?.chooseContract(it) }
        }
        viewModel.filteredContractsLiveData.observe(viewLifecycleOwner) { contracts ->
            i = contracts
            // An unmatched or absent id gives indexOf(null) = -1, so the first card is chosen;
            // e.g. ids a, b, c with k = b give j = 1.
            val index = contracts.indexOf(contracts.firstOrNull { it.id == k })
            j = if (index != -1) index else 0
            val binding = h!!
            binding.activate.isEnabled = contracts.isNotEmpty()
            binding.emptyTv.visibility = if (contracts.isEmpty()) View.VISIBLE else View.GONE
            binding.contentLl.visibility = if (contracts.isEmpty()) View.GONE else View.VISIBLE
            if (contracts.isEmpty()) {
                binding.emptyTv.setTranslatedText("contracts_noOtherContracts")
            } else {
                // Without a context the observer stops after the visibility changes, leaving the
                // pager unbuilt.
                val context = context ?: return@observe
                val pagerAdapter = ContractPagerAdapter(context, object : EvCallback {
                    override fun onResult(value: Any?) {}
                }, true)
                contracts.forEach { pagerAdapter.addContract(it) }
                val pagerBinder = PagerBinder(binding.viewItemPager, pagerAdapter)
                binding.viewItemPager.adapter = pagerAdapter
                pagerBinder.pageListener = this
                pagerBinder.bind()
                // A page limit equal to the count keeps every card built while swiping.
                binding.viewItemPager.offscreenPageLimit = contracts.size
                binding.viewItemPager.currentItem = j
                onPageSelected(j)
                binding.tabDots.setupWithViewPager(binding.viewItemPager, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        j = position
    }

    override fun toString(): String = "contracts_otherContracts"
}
