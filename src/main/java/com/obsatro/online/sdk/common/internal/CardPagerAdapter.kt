package com.obsatro.online.sdk.common.internal

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A null fragment manager throws at construction.
 */
class CardPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!), CardViewProvider {
    val cardHolders = ArrayList<CardViewFragment>()

    override fun getCardView(position: Int): CardView {
        return cardHolders[position].cardView
    }

    override fun getItem(position: Int): Fragment {
        return cardHolders[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class reuses the fragment already in the pager, otherwise adds getItem's card
        // fragment with its saved state, hidden and capped at STARTED until made current.
        val fragment = super.instantiateItem(container, position)
        // Writes the pager's instance back so getCardView reads the attached fragment; a reused
        // fragment of another type throws here.
        cardHolders[position] = fragment as CardViewFragment
        return fragment
    }

    override fun getCount(): Int {
        return cardHolders.size
    }

    override fun getSize(): Int {
        return cardHolders.size
    }
}
