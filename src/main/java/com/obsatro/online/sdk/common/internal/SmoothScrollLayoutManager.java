/*
 * Lays out items in a linear list of the given orientation without reversing, and replaces the
 * default smooth scroll with a SlowSmoothScroller aimed at the requested position.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new SlowSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public SmoothScrollLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
