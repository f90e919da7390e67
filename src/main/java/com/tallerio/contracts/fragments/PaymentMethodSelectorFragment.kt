package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Card
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.c54
import com.obsatro.online.sdk.common.internal.d82
import com.obsatro.online.sdk.common.internal.e54
import com.obsatro.online.sdk.common.internal.np0
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.o40
import com.obsatro.online.sdk.common.internal.ox3
import com.obsatro.online.sdk.common.internal.ss1
import kotlinx.coroutines.launch

class PaymentMethodSelectorFragment : d82(), ox3 {

    val viewModel: ContractsViewModel by activityViewModels()

    private var binding: ss1? = null

    private var cardId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Id of the card to preselect; null means the profile or default card is used instead.
        cardId = arguments?.getString("var1")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_payment_method_selector,
            container,
            false
        )
        // Holds the id being looked up so a missing view can be reported by name
        var id = R.id.arrowBackBt
        val arrowBackBt = o14.d1(view, id) as ImageView?
        if (arrowBackBt != null) {
            id = R.id.okBt
            val okBt = o14.d1(view, id) as MyButton?
            if (okBt != null) {
                id = R.id.progressBar
                val progressBar = o14.d1(view, id) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.recyclerView
                    val recyclerView = o14.d1(view, id) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.titleTv
                        val titleTv = o14.d1(view, id) as MyTextView?
                        if (titleTv != null) {
                            id = R.id.touchInterceptor
                            val touchInterceptor = o14.d1(view, id) as FrameLayout?
                            if (touchInterceptor != null) {
                                binding =
                                    ss1(
                                        view as RelativeLayout, arrowBackBt,
                                        okBt, progressBar, recyclerView, titleTv,
                                        touchInterceptor, 7
                                    )
                                return binding!!.b()
                            }
                        }
                    }
                }
            }
        }
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            (c as ImageView).setOnClickListener(c54(this@PaymentMethodSelectorFragment, 0))

            val cards = viewModel.cardsState.value as Collection<Card>?
            if (cards.isNullOrEmpty()) {
                val model = viewModel
                model.viewModelScope.launch(block = np0(model, null))
                lifecycleScope.launch(block = e54(this@PaymentMethodSelectorFragment, null))
            } else {
                setupAdapter()
            }

            (d as MyButton).setOnClickListener(c54(this@PaymentMethodSelectorFragment, 1))
        }
    }

    fun setupAdapter() {
        // Returns without an adapter when detached or when the card list is null or empty, so
        // later code can index cards safely.
        val context = context ?: return
        val cards = viewModel.cardsState.value as List<Card>? ?: return
        if (cards.isNullOrEmpty()) {
            return
        }
        // A cardId not found in the list falls back to position 0, e.g. ids [a, b, c] with cardId
        // c gives 2, with x gives 0.
        val selectedPosition = if (cardId != null) {
            var position = 0
            for (i in cards.indices) {
                if (cards[i].id == cardId) {
                    position = i
                    break
                }
            }
            position
        } else {
            // Without cardId: the profile's card, else the first card flagged default; if neither
            // is in the list, indexOf gives -1 and position 0 is used.
            val card = viewModel.profileState.value.value ?: cards.firstOrNull { it.defaultPaymentMethod }
            cards.indexOf(card).takeIf { it != -1 } ?: 0
        }

        val adapter = o40(context, cards, this, selectedPosition)
        (binding!!.g as RecyclerView).setAdapter(adapter)
        // selectedPosition is always a valid index here, so a selection exists even if l is never
        // called.
        selectedCard = adapter.b[selectedPosition]
    }

    /**
     * Replaces the seeded selection; the cast throws if the item is not a Card.
     */
    override fun l(item: Any) {
        selectedCard = item as Card
    }

    /**
     * Stays null until setupAdapter runs with a non-empty list or l is called.
     */
    private var selectedCard: Card? = null
}
