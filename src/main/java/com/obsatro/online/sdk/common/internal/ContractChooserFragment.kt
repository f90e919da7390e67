/*
 * Lets the user page through their contracts, one card each, and choose the contract on the
 * current page with the activate button. Contracts come from the activity-scoped
 * ChooseContractViewModel. Each update reverses the list, moves to the contract saved in
 * preferences and rebuilds the pager. Every page change goes through onPageSelected, which stores
 * the index, enables the button only for a selectable contract, and shows either the deposit
 * message or the contract's status message.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import com.tallerio.api.model.Contract
import com.tallerio.contracts.chooser.ChooseContractViewModel
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.gocharge.databinding.FragmentContractChooserBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import javax.inject.Inject

@AndroidEntryPoint
class ContractChooserFragment : ContractChooserBaseFragment(), PagerBinder.PagerListener {

    private val viewModel: ChooseContractViewModel by createViewModelLazy(
        ChooseContractViewModel::class,
        ContractChooserStoreSupplier(this),
        ContractChooserExtrasSupplier(this),
        ContractChooserFactorySupplier(this)
    )

    @Inject
    lateinit var preference: MyPreference

    private var binding: FragmentContractChooserBinding? = null
    private var contractId: String? = null
    private var contracts: List<Contract>? = null
    /**
     * This is an index into the reversed contract list, shared by the button handler and
     * onPageSelected.
     */
    private var selectedIndex = DEFAULT_POSITION

    // View cache, cleared together with the view
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contractId = viewModel.titleLiveData.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContractChooserBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is only valid between onCreateView and onDestroyView, and every binding!!
        // use in this class relies on that.
        binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.activate.setOnClickListener {
            // The contract on the card shown is the one chosen.
            contracts?.getOrNull(selectedIndex)?.let { (activity as? ContractChooserActivity)?.chooseContract(it) }
        }
        viewModel.contractsLiveData.observe(viewLifecycleOwner) {
            // The list is reversed, so every index here refers to the reversed order. If no
            // contract matches the saved one, the previous index (0 by default) is kept while it
            // is still within the list, otherwise the default position is used.
            contracts = it?.reversed()
            contracts?.let { list ->
                for (contract in list) {
                    if (contract.id == preference.getContractSelectedId()) {
                        // Example: if the saved id matches the third card of the reversed list,
                        // selectedIndex becomes 2.
                        selectedIndex = list.indexOf(contract)
                        break
                    }
                }
                // Example: if index 4 was left from an earlier list of five and the new list has
                // three contracts, the index goes back to 0.
                if (selectedIndex >= list.size) selectedIndex = DEFAULT_POSITION
            }
            // The contracts' cards, one page each with a dot under it, starting at the selected one.
            val context = context
            if (context != null && contracts != null) {
                // The callback passed here does nothing with any result it receives.
                val pagerAdapter = ContractPagerAdapter(context, object : EvCallback {
                    override fun onResult(value: Any?) {}
                }, false)
                contracts!!.forEach { pagerAdapter.addContract(it) }
                val pagerBinder = PagerBinder(binding!!.viewItemPager, pagerAdapter)
                binding!!.viewItemPager.adapter = pagerAdapter
                pagerBinder.pageListener = this
                pagerBinder.bind()
                // An empty list still passes 1, the smallest limit this allows.
                binding!!.viewItemPager.offscreenPageLimit = contracts!!.size.coerceAtLeast(1)
                binding!!.viewItemPager.currentItem = selectedIndex
                binding!!.tabDots.setupWithViewPager(binding!!.viewItemPager, false)
            }
            // This runs even without contracts. In that case onPageSelected only stores the index
            // and returns before touching the views.
            onPageSelected(selectedIndex)
        }
    }


    override fun onPageSelected(position: Int) {
        // A position of -1 leaves the current selection untouched.
        if (position == -1) return
        selectedIndex = position
        if (contracts.isNullOrEmpty()) return
        contracts?.get(position)?.let { contract ->
            val network = viewModel.chargerLiveData.value?.network
            // An empty string here disables the button but still shows the status message, because
            // isSelectable tests for null while the text tests for null-or-empty.
            val isDepositStillToPay =
                PaymentUtils.getFormattedPaymentStatus(
                    network,
                    viewModel.chargerLiveData.value?.chargerType,
                    contract
                ).second

            // A contract is selectable only if it is active, has nothing still to pay, and the
            // view model accepts it.
            val isSelectable =
                contract.status == "active"
                        && isDepositStillToPay == null
                        && viewModel.isSelectable(contract)

            binding!!.activate.isEnabled = isSelectable
            binding!!.textInfoTv.isVisible = true
            binding!!.textInfoTv.setTranslatedText(
                if (isDepositStillToPay.isNullOrEmpty()) {
                    contract.statusMessageKey
                } else {
                    isDepositStillToPay
                }
            )
        }
    }

    companion object {
        /**
         * This is the page used when no saved contract matches or the old index is out of range.
         */
        val DEFAULT_POSITION = 0
    }

    override fun toString(): String {
        // Returns the same fixed key for every instance, whatever the fragment's state.
        return "contracts_myContracts"
    }
}
