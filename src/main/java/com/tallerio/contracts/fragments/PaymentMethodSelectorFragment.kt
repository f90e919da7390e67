/*
 * Lists the stored cards for choosing a contract's payment method, preselecting the card whose id
 * arrives in the "var1" argument, or otherwise the default card. onViewCreated builds the list
 * from cards already held by the shared view model. If there are none, it launches
 * GetPaymentMethodCoroutine in the view model's scope and collects profileEventFlow while the view
 * is started: a progress bar on Loading, the list on Idle, a toast on ShowError. setupAdapter
 * records the preselected card, and onItemClick replaces it. OK launches changePaymentMethod with
 * the selected contract's id and that card.
 */
package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Card
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.databinding.FragmentPaymentMethodSelectorBinding
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.CardSelectorAdapter
import com.obsatro.online.sdk.common.internal.GetPaymentMethodCoroutine
import com.obsatro.online.sdk.common.internal.PaymentMethodSelectorHiltFragment
import com.obsatro.online.sdk.common.internal.OnItemClickListener
import com.obsatro.online.sdk.common.internal.changePaymentMethod
import kotlinx.coroutines.launch

/**
 * The stored cards, one of which pays the selected contract's networks (a network's payment
 * method row opens it with that card's id).
 */
class PaymentMethodSelectorFragment : PaymentMethodSelectorHiltFragment(), OnItemClickListener {

    val viewModel: ContractsViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses in onViewCreated and
     * setupAdapter assume the view exists when they run.
     */
    var binding: FragmentPaymentMethodSelectorBinding? = null

    /**
     * Filled in onCreate, which runs before any view is created, so setupAdapter sees it.
     */
    var cardId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Id of the card to preselect; null means the default card is used instead.
        cardId = arguments?.getString("var1")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPaymentMethodSelectorBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            arrowBackBt.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            // A null or empty list triggers a load. A list holding only null entries skips the
            // load, and setupAdapter then builds nothing because filterNotNull leaves it empty.
            val cards = viewModel.cardsState.value as Collection<Card?>?
            if (cards.isNullOrEmpty()) {
                // The cards load in the view model's scope; the list follows their outcome.
                val model = viewModel
                model.viewModelScope.launch { GetPaymentMethodCoroutine.run(model) }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection pauses when the view drops below STARTED and resumes on return,
                    // so progress and toast updates touch the view only while it is started.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        model.profileEventFlow.collect { event ->
                            when (event) {
                                ContractsViewModel.LoadResult.Loading -> progressBar.visibility = View.VISIBLE
                                ContractsViewModel.LoadResult.Idle -> {
                                    progressBar.visibility = View.GONE
                                    // Idle is treated as the end of a load. setupAdapter rereads
                                    // cardsState rather than taking cards from the event.
                                    setupAdapter()
                                }
                                is ContractsViewModel.LoadResult.ShowError -> {
                                    progressBar.visibility = View.GONE
                                    Analytics.showToast(requireActivity(), event.message)
                                }
                            }
                        }
                    }
                }
            } else {
                setupAdapter()
            }

            // OK makes the selected card the contract's payment method.
            okBt.setOnClickListener {
                val model = viewModel
                // Read when OK is pressed. With no selected contract, a null id is passed on.
                val contractId = model.selectedContractState.value?.id
                // Captured at click time. It is null if no list was built and no row was picked.
                val card = selectedCard
                model.viewModelScope.launch { model.changePaymentMethod(contractId, card) }
            }
            // Runs in the view's lifecycle scope, so it is cancelled with the view, while the
            // change request above stays in the view model's scope.
            viewLifecycleOwner.lifecycleScope.launch { changePaymentMethod() }
        }
    }

    fun setupAdapter() {
        // Returns without building a list when detached or when cards are null or empty, leaving
        // selectedCard unchanged.
        val context = context ?: return
        val cards = viewModel.cardsState.value?.filterNotNull() ?: return
        if (cards.isEmpty()) {
            return
        }
        // A cardId not found in the list falls back to position 0; without cardId, the first card
        // flagged default.
        val selectedPosition = if (cardId != null) {
            // For example, cards with ids A, B, C and cardId "B" preselect position 1. cardId "Z"
            // yields -1, which takeIf turns into null, giving position 0.
            cards.indexOfFirst { it.id == cardId }.takeIf { it != -1 } ?: 0
        } else {
            cards.indexOfFirst { it.defaultPaymentMethod }.takeIf { it != -1 } ?: 0
        }

        val adapter = CardSelectorAdapter(context, cards, this, selectedPosition)
        binding!!.recyclerView.adapter = adapter
        // Matches the position handed to the adapter, so OK has a card to submit even if the user
        // never taps a row.
        selectedCard = cards[selectedPosition]
    }

    override fun onItemClick(item: Any) {
        // Relies on CardSelectorAdapter passing Card items. Any other type makes the cast throw.
        selectedCard = item as Card
    }

    /**
     * Stays null until setupAdapter runs with a non-empty list or a row is picked.
     */
    private var selectedCard: Card? = null
}
