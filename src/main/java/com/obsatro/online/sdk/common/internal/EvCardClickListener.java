/*
 * Handles clicks on an EV card by branching on the type fixed at construction. The work goes
 * either to the owning pager adapter's listeners or to a new options-menu fragment pushed onto the
 * activity's back stack.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.tallerio.api.model.Ev;
import com.tallerio.gocharge.R;

/**
 * One listener serves three clicks of an EV card chosen by type: 0 the card (its details show),
 * 1 the main-EV mark (the options listener's onMessage with the EV's id), any other value opens
 * the EV's options.
 */
public final class EvCardClickListener implements View.OnClickListener {
    /**
     * The EV shown on the clicked card.
     */
    public final Ev item;
    /**
     * Supplies the listeners, the item list and the hosting activity.
     */
    public final EvCardPagerAdapter owner;
    public final int type;

    public EvCardClickListener(EvCardPagerAdapter owner, Ev item, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type){

        case 0:
            EvCardPagerAdapter adapter = this.owner;
            EvCardPagerAdapter.OnEvAdapterListener listener = adapter.adapterListener;
            // With no adapter listener set, the click does nothing.
            if (listener != null) {
                listener.onItemSelected(this.item);
            }

            return;
        case 1:
            adapter = this.owner;
            Ev clickedItem = this.item;
            EvOptionsMenuFragment.OptionsMenuListener optionsListener = adapter.optionsListener;
            // With no options listener set, the click does nothing.
            if (optionsListener != null) {
                optionsListener.onMessage(clickedItem.getEvId());
            }

            return;

        default:
            adapter = this.owner;
            clickedItem = this.item;
            EvOptionsMenuFragment socketSummaryFragment = new EvOptionsMenuFragment();
            // The menu fragment reports to the same options listener the adapter holds.
            socketSummaryFragment.setListener(adapter.optionsListener);
            android.os.Bundle args = new android.os.Bundle();
            // The clicked EV must still be in adapterItems: indexOf returns -1 otherwise, and get
            // then throws. What is stored under "var1" is the list's equal element.
            args.putSerializable("var1", adapter.adapterItems.get(adapter.adapterItems.indexOf(clickedItem)));
            socketSummaryFragment.setArguments(args);

            FragmentActivity activity = adapter.activity;
            androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The four animations cover enter, exit, pop-enter and pop-exit.
            transaction.setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe);
            // Added on top of the existing content of nav_host_fragment, tagged with the
            // fragment's toString.
            transaction.add(R.id.nav_host_fragment, socketSummaryFragment, socketSummaryFragment.toString());
            // Adding to the back stack lets Back remove the menu and play the pop animations.
            transaction.addToBackStack(null);
            transaction.commit();
            return;

        }

    }

}
