package com.tallerio.contracts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.tallerio.api.model.Contract
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentContractDetailsBinding
import com.tallerio.gocharge.databinding.ItemContractNetworkBinding
import com.obsatro.online.sdk.common.internal.ContractsClickListener
import com.obsatro.online.sdk.common.internal.HiltContractFragmentBase
import com.obsatro.online.sdk.common.internal.observeGireveActivation
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.launch

/**
 * A contract's details (the list's row opens it): its card, what can be done with the physical
 * card, and the charging networks it gives access to, each with its state and payment method.
 *
 * Layout: fragment_contract_details.xml
 */
class ContractDetailsFragment : HiltContractFragmentBase() {

    private var _binding: FragmentContractDetailsBinding? = null
    val binding: FragmentContractDetailsBinding get() = _binding!!

    val viewModel: ContractsViewModel by activityViewModels()

    /** True when the signed-in user holds the contract as a user contract (not a fleet's). */
    var isContractOwner = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContractDetailsBinding.inflate(inflater, container, false).apply { _binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.arrowBackBt.setOnClickListener(ContractsClickListener(this, 0))
        viewModel.selectedContractState.observe(viewLifecycleOwner, Observer { showContract(it) })
        // A roaming network's activation and a payment method's change: their answers.
        viewLifecycleOwner.lifecycleScope.launch { observeGireveActivation() }
    }

    private fun showContract(contract: Contract?) {
        if (contract == null) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        isContractOwner = viewModel.userId == contract.userId && contract.contractType == "user"
        contract.imageCard?.let { Glide.with(this).load(it).into(binding.imageCardIv) }
        binding.titleTv.setPlainText(contract.cardName)
        binding.nameTv.setPlainText(contract.name)
        binding.cardNumberTv.setPlainText(contract.cardNumber)

        // A requested physical card hides the card's actions; otherwise a virtual card can ask for
        // one (feature 104) and a physical one can be activated.
        binding.physicalCardLl.visibility = View.GONE
        binding.requestPhysicalCardBt.visibility = View.GONE
        binding.activateCardBt.visibility = View.GONE
        val cardType = contract.cardType
        if (cardType != null) {
            if (contract.cardPhysicalState != true) {
                binding.physicalCardLl.visibility = View.VISIBLE
                binding.activateCardBt.visibility = View.VISIBLE
            }
            if (cardType == "Virtual") {
                binding.cardTypeTv.setTranslatedText("contracts_virtualCard")
                if (PreferenceUtils.hasFeature(104) && contract.cardPhysicalState != true) {
                    binding.requestPhysicalCardBt.visibility = View.VISIBLE
                    binding.activateCardBt.visibility = View.GONE
                }
            } else {
                binding.cardTypeTv.setTranslatedText("contracts_virtualPhysicalCard")
            }
        }
        // The activation first checks the billing profile (ObserveContractsAction goes on).
        binding.activateCardBt.setOnClickListener(ContractsClickListener(this, 1))
        binding.requestPhysicalCardBt.setOnClickListener(ContractsClickListener(this, 2))

        binding.networksLl.removeAllViews()
        binding.contractNetworkGireveItem.root.visibility = View.GONE
        contract.networks.orEmpty().filter { it.isVisible != false }.forEach { network ->
            val row = if (network.name == "server_international_network_1") {
                binding.contractNetworkGireveItem.apply { root.visibility = View.VISIBLE }
            } else ItemContractNetworkBinding.inflate(layoutInflater, binding.networksLl, true)
            row.networkNameTv.setPlainText(network.networkName ?: network.name)
            // MobiE is keyed on the APP_USER token, the international network on the OTHER one.
            val token = network.tokens?.firstOrNull { it.tokenType == "APP_USER" || it.tokenType == "OTHER" }
            row.networkStatusTv.setPlainText(token?.status)
            val card = network.paymentMethodInfo
            row.paymentMethodTv.setPlainText(card?.let { "${it.brand ?: it.name} ****-${it.lastFour}" })
            // The owner changes the card that pays the network.
            if (isContractOwner && card != null) {
                row.paymentMethodTv.setOnClickListener {
                    findNavController().navigate(
                        R.id.action_contractsFragment_to_paymentMethodSelectorFragment, bundleOf("var1" to card.id))
                }
            }
            row.activateNetworkBt.visibility =
                if (isContractOwner && token?.status == "inactive") View.VISIBLE else View.GONE
            row.activateNetworkBt.setOnClickListener {
                viewModel.viewModelScope.launch { viewModel.activateNetwork(network.name) }
            }
        }

        // Only the contract's owner acts on its card and networks.
        if (!isContractOwner) {
            binding.physicalCardLl.visibility = View.GONE
        }
    }

    companion object {
        /** The click class's marker of this screen (ContractsClickListener reads it). */
        const val initMarker = 0
    }
}
