/*
 * Shows a wallet top-up screen that lists payment cards and pays the entered amount with the
 * chosen card. Cards come from the argument bundle under "var1". When that is missing or empty,
 * the shared activity view model is asked to load them instead. selectCard and item clicks both
 * set selectedCardId, which onSaveClicked passes to the view model's payment call.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Card
import com.tallerio.gocharge.databinding.FragmentWalletTopupCreditCardExistingBinding
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.launch

class FragmentEntryPoint:
    FragmentEntryPointHiltFragment(),
    com.obsatro.online.sdk.common.internal.OnItemClickListener {
    val viewModel: WalletViewModel by activityViewModels()
    private var _binding: FragmentWalletTopupCreditCardExistingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!
    private var cardAdapter: com.obsatro.online.sdk.common.internal.CardSelectorAdapter? = null
    /**
     * Stays null until selectCard or a click sets it, and onSaveClicked does nothing while it is
     * null. A card with a null id gives an empty string here, not null.
     */
    private var selectedCardId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWalletTopupCreditCardExistingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.arrowBackBt.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        binding.amount1Tv.setValue(viewModel.counterFlow.value)
        binding.saveBt.setOnClickListener { onSaveClicked() }

        cardAdapter = CardSelectorAdapter(requireContext(), ArrayList<Card>(), this)
        binding.recyclerView.adapter = cardAdapter

        // API 33 and later need the typed getSerializable overload, while older versions use the
        // untyped call. A missing bundle or a value that is not an ArrayList gives null.
        val cardsList = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("var1", java.util.ArrayList::class.java) as? ArrayList<Card>
            } else {
                getSerializable("var1") as? ArrayList<Card>
            }
        }

        // The cards as they load, and the payment's outcome.
        lifecycleScope.launch { TopUpPaymentMethodsLoader(this@FragmentEntryPoint).loadPaymentMethods() }
        lifecycleScope.launch { PaymentSubmitContinuation(this@FragmentEntryPoint).invokeSuspend() }

        // An empty or missing card list falls back to loading the wallet and payment methods
        // through the view model.
        if (cardsList.isNullOrEmpty()) {
            viewModel.loadWallet()
            lifecycleScope.launch { viewModel.getPaymentMethods() }
        } else {
            selectCard(cardsList)
        }
    }

    fun selectCard(cards: List<Card>?) {
        if (cards.isNullOrEmpty()) return
        // For cards A, B (default) and C the index is 1. If no card is the default, index 0 is
        // used.
        val selectedIndex = cards.indexOfFirst { it.defaultPaymentMethod }.takeIf { it != -1 } ?: DEFAULT_POSITION
        cardAdapter?.selectedPosition = selectedIndex
        cardAdapter?.cards = cards.toMutableList()
        cardAdapter?.notifyDataSetChanged()
        selectedCardId = cards[selectedIndex].id ?: ""
    }

    /**
     * Pays the chosen amount into the wallet with the selected card.
     */
    fun onSaveClicked() {
        val cardId = selectedCardId ?: return
        // Launched in the activity-scoped view model's scope rather than lifecycleScope, so the
        // payment keeps running if this view is destroyed.
        viewModel.viewModelScope.launch { viewModel.payWithCard(cardId) }
    }

    override fun onItemClick(item: Any) {
        // Assumes every clicked item is a Card, so any other type throws ClassCastException.
        selectedCardId = (item as Card).id ?: ""
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
