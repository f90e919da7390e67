package com.tallerio.wallet.paymentmethod

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Card
import com.obsatro.online.sdk.common.internal.CardListAdapter

/**
 * Shows the cards in this list; taps go to the listener.
 */
fun RecyclerView.setupPaymentMethodList(cards: List<Card>, listener: CardListAdapter.CardActionListener) {
    adapter = CardListAdapter(context as? FragmentActivity, cards.toMutableList(), listener)
}
