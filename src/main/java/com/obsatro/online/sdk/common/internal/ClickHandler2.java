package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.tallerio.api.model.Ev;
import com.tallerio.gocharge.R;

/**
 * One listener serves three clicks chosen by type: 0 is the action button, 1 sends a message for
 * the item, and any other value opens the summary fragment.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final Ev item;
    public final EvPagerAdapter owner;
    public final int type;

    public ClickHandler2(EvPagerAdapter owner, Ev item, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type){

        case 0:
            EvPagerAdapter adapter = this.owner;
            Intrinsics.h(adapter, "this$0");
            EvPagerAdapter.OnEvAdapterListener listener = adapter.adapterListener;
            // Listeners are optional. With none set, the click does nothing.
            if (listener != null) {
                listener.onActionClicked();
            }

            return;
        case 1:
            adapter = this.owner;
            Ev clickedItem = this.item;
            Intrinsics.h(adapter, "this$0");
            Intrinsics.h(clickedItem, "$item");
            SocketSummaryFragment.OptionsMenuListener optionsListener = adapter.optionsListener;
            if (optionsListener != null) {
                optionsListener.onMessage(clickedItem.getEvId());
            }

            return;

        default:
            adapter = this.owner;
            clickedItem = this.item;
            Intrinsics.h(adapter, "this$0");
            Intrinsics.h(clickedItem, "$item");
            SocketSummaryFragment socketSummaryFragment = new SocketSummaryFragment();
            // The summary shares the adapter's options listener, so its menu actions reach the
            // same handler.
            socketSummaryFragment.optionsListener = adapter.optionsListener;
            // The clicked item must still be in items. Otherwise indexOf gives -1 and get throws.
            socketSummaryFragment.setArguments(BundleUtils.bundleOf(new Pair2[]{new Pair2("var1", adapter.items.get(adapter.items.indexOf(clickedItem)))}));

            FragmentActivity activity = adapter.activity;
            Intrinsics.h(activity, "activity");
            androidx.fragment.app.a transaction = StringUtils3.animatedTransaction(
                    activity.getSupportFragmentManager()
                    ,
                    R.anim.top_swipe,
                    R.anim.bottom_swipe,
                    R.anim.top_swipe,
                    R.anim.bottom_swipe
            );
            transaction.f(R.id.nav_host_fragment, socketSummaryFragment,
                    socketSummaryFragment.toString(), 1);
            transaction.c((String)null);
            transaction.d();
            return;

        }

    }

}
