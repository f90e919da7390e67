package com.obsatro.online.sdk.common.internal

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle

/**
 * A null fragment manager throws at construction.
 */
class CardPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!), SizedAdapter {
    val cardHolders = ArrayList<CardViewFragment>()

    override fun getCardView(position: Int): CardView {
        return cardHolders[position].cardView
    }

    override fun getItem(position: Int): Fragment {
        return cardHolders[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reuses the fragment already in the pager, otherwise adds the card's own fragment
        var fragment = if (position < mFragments.size) mFragments[position] else null
        if (fragment == null) {
            if (mCurTransaction == null) {
                // Created only when absent, so further additions in the same pass join one
                // transaction.
                mCurTransaction = BackStackRecord(mFragmentManager)
            }
            fragment = cardHolders[position]
            // The saved-state list can be shorter than position, so it is only read when it
            // reaches this index.
            if (mSavedState.size > position) {
                val savedState = mSavedState[position]
                if (savedState != null) {
                    fragment.setInitialSavedState(savedState)
                }
            }
            // Pads with nulls so set(position) is in range; size 1 and position 3 add three nulls,
            // giving size 4.
            while (mFragments.size <= position) {
                mFragments.add(null)
            }
            // Kept hidden until the pager marks it as the current item.
            fragment.setMenuVisibility(false)
            if (mBehavior == BEHAVIOR_SET_USER_VISIBLE_HINT) {
                fragment.setUserVisibleHint(false)
            }
            mFragments.set(position, fragment)
            mCurTransaction.doAddOp(container.id, fragment, null, 1)
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                // Under resume-only-current behaviour, pages are capped at STARTED until made
                // current.
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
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
