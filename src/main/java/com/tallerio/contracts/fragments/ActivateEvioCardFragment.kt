/*
 * Shows a card activation form for the contract currently selected in the shared
 * ContractsViewModel, prefilled from that contract. The binding exists only between onCreateView
 * and onDestroyView. onViewCreated fills the card header and the NIF and email fields, falling
 * back to the selected billing profile where the contract has no value, and keeps OK enabled only
 * while all three fields report valid. Pressing OK launches activateCard in the view model's
 * scope, and a view-bound coroutine runs ActivateCardCoroutine with this fragment.
 */
package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.tallerio.api.model.Contract
import com.tallerio.components.MyEditText
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.databinding.FragmentContractsActivateEvioCardBinding
import com.obsatro.online.sdk.common.internal.ActivateCardCoroutine
import com.obsatro.online.sdk.common.internal.BaseFragment
import kotlinx.coroutines.launch

class ActivateEvioCardFragment :
    BaseFragment() {

    /**
     * Scoped to the activity, so the selected contract and billing profile chosen on earlier
     * screens are read here.
     */
    val viewModel: ContractsViewModel by activityViewModels()

    private var _binding: FragmentContractsActivateEvioCardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every listener that reads it
     * depends on the view still being alive.
     */
    val binding: FragmentContractsActivateEvioCardBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentContractsActivateEvioCardBinding.inflate(inflater, container, false).apply { _binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases the destroyed
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            arrowBackBt.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            cardItem.cardIconIv.visibility = View.GONE

            titleTv.setBrandedText("contracts_activateEvioCard")

            // When no contract is selected, the header and both fields keep what the layout
            // defines.
            val contract = viewModel.selectedContractState.value as Contract?
            if (contract != null) {
                contract.imageCard?.let { imageCard ->
                    Glide.with(requireActivity()).load(imageCard).into(cardItem.cardImageIv)
                }
                contract.name?.let { name ->
                    cardItem.cardNameTv.text = name
                }
                // The contract's own value wins. For example, a contract with no nif and a billing
                // profile nif "X" prefills "X", and if neither has one the field is left
                // untouched.
                val nif = contract.nif ?: viewModel.selectedBillingProfile?.nif
                if (nif != null) {
                    nifEt.setText(nif)
                }
                val email = contract.email ?: viewModel.selectedBillingProfile?.email
                if (email != null) {
                    emailEt.setText(email)
                }
            }

            nifEt.setInterceptorClick(touchInterceptor)

            emailEt.setValidation(2)
            cardNumberEt.setValidation(0)

            val nifChangeListener = object : MyEditText.TextChangedListener {
                override fun onTextChanged(editableText: String) {
                    // Recomputed from all three fields on each change, whichever field fired, so
                    // editing any one of them can disable the button again.
                    binding.okBt.isEnabled =
                        binding.nifEt.isValid() && binding.emailEt.isValid() && binding.cardNumberEt.isValid()
                }
            }
            // The same listener instance serves all three fields.
            nifEt.setAfterTextChanged(nifChangeListener)
            emailEt.setAfterTextChanged(nifChangeListener)
            cardNumberEt.setAfterTextChanged(nifChangeListener)

            // OK sends the activation; the form follows its outcome.
            okBt.setOnClickListener {
                val model = viewModel
                val nifText = nifEt.getInputText().trim()
                val emailText = emailEt.getInputText().trim()
                val number = cardNumberEt.getInputText().trim()
                // The trimmed texts are read at click time. viewModelScope keeps the request
                // running even if this view is destroyed first.
                model.viewModelScope.launch { model.activateCard(nifText, emailText, number) }
            }
        }
        // This coroutine is tied to the view lifecycle and is cancelled in onDestroyView, unlike
        // the activation request itself.
        viewLifecycleOwner.lifecycleScope.launch { ActivateCardCoroutine(this@ActivateEvioCardFragment).invoke(this) }
    }

}
