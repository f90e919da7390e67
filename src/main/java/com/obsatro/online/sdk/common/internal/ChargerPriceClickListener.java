/*
 * Handles taps on one row of a price list, choosing among three behaviours by an integer action
 * fixed at construction. Each click first checks that the holder still has an adapter position,
 * then reads the adapter's items list, activity and listener fields directly. Action 0 opens a
 * details fragment carrying the row's charger. Action 1 deletes the row from the list and tells
 * both the RecyclerView and the listener. Any other value passes the row's price to the listener.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.ChargerItemPrice;
import com.tallerio.gocharge.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import static androidx.core.os.BundleKt.bundleOf;

public final class ChargerPriceClickListener implements View.OnClickListener {
    /**
     * Read only in onClick: 0 opens details, 1 removes the row, and every other value reports a
     * click, so one row needs a separate instance per behaviour.
     */
    public final int action;
    public final ChargerPriceAdapter adapter;
    public final ChargerPriceAdapter.PriceViewHolder holder;

    @Override
    public final void onClick(View view) {
        int i = action;
        ChargerPriceAdapter chargerPriceAdapter = this.adapter;
        ChargerPriceAdapter.PriceViewHolder priceViewHolder = this.holder;
        // A row already removed (or not laid out yet) has no position: the click does nothing.
        if (priceViewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (i) {
            // Open the charger details screen
            case 0:
                Intrinsics.checkNotNullParameter(chargerPriceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(priceViewHolder, "this$1");
                // The position is read at click time rather than stored when the row was bound, so
                // the right item is fetched even after earlier removals have shifted the rows.
                ChargerItemPrice chargerItemPrice = chargerPriceAdapter.items.get(priceViewHolder.getAbsoluteAdapterPosition());
                ChargerPointDetailsFragment myFragment = new ChargerPointDetailsFragment();
                // The charger is stored in the arguments under the key "var2", and the details
                // fragment has to read the same key to get it.
                myFragment.setArguments(bundleOf(new Pair<String, Charger>("var2", chargerItemPrice.getCharger())));
                FragmentActivity hostActivity = chargerPriceAdapter.activity;
                if (hostActivity != null) {
                    FragmentTransaction transaction = null;
                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        transaction = supportFragmentManager.beginTransaction();
                    }
                    if (transaction != null) {
                        // The four animations are enter, exit, pop-enter and pop-exit, so going
                        // back plays the slide in reverse.
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        // The fragment is added on top of the nav_host_fragment container rather
                        // than replacing it, and it is tagged with its toString value; the back
                        // stack entry lets the back button pop it.
                        transaction.add(R.id.nav_host_fragment, myFragment, myFragment.toString());
                        transaction.addToBackStack(null);
                        transaction.commit();
                        return;
                    }
                    return;
                }
                return;
            // Remove the price from the list and notify the listener
            case 1:
                Intrinsics.checkNotNullParameter(chargerPriceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(priceViewHolder, "this$1");
                ChargerItemPrice chargerItemPrice2 = chargerPriceAdapter.items.get(priceViewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullParameter(chargerItemPrice2, "chargerItemPrice");
                int indexOf = chargerPriceAdapter.items.indexOf(chargerItemPrice2);
                // The list must shrink before the notify call so that the item count the
                // RecyclerView reads matches the change it is told about.
                chargerPriceAdapter.items.remove(indexOf);
                // Only this row animates out. For example, removing index 2 of 5 leaves 4 items,
                // and the row that was at index 3 moves to index 2.
                chargerPriceAdapter.notifyItemRemoved(indexOf);
                ChargerPriceAdapter.ChargerPriceListener chargerPriceListener = chargerPriceAdapter.listener;
                if (chargerPriceListener != null) {
                    // The listener runs after the list is updated, so it sees the item already
                    // gone; with no listener the row is still removed.
                    chargerPriceListener.onPriceRemoved(chargerItemPrice2);
                    return;
                }
                return;
            // Pass the clicked price to the listener
            default:
                Intrinsics.checkNotNullParameter(chargerPriceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(priceViewHolder, "this$1");
                ChargerPriceAdapter.ChargerPriceListener chargerPriceListener2 = chargerPriceAdapter.listener;
                if (chargerPriceListener2 != null) {
                    // Nothing is removed here, and with no listener the tap has no effect.
                    chargerPriceListener2.onPriceClicked(chargerPriceAdapter.items.get(priceViewHolder.getAbsoluteAdapterPosition()));
                    return;
                }
                return;
        }
    }

    public ChargerPriceClickListener(ChargerPriceAdapter chargerPriceAdapter, ChargerPriceAdapter.PriceViewHolder priceViewHolder, int action) {
        this.action = action;
        this.adapter = chargerPriceAdapter;
        this.holder = priceViewHolder;
    }
}
