package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    @Override
    public final void K0(RecyclerView recyclerView, int position) {
        // Every smooth scroll uses SlowSmoothScroller aimed at the requested position.
        RecyclerView.x scroller = new SlowSmoothScroller(recyclerView.getContext());
        scroller.a = position;
        L0(scroller);
    }

    /**
     * The context is ignored; only the orientation reaches the superclass.
     */
    public SmoothScrollLayoutManager(Context context, int orientation) {
        super(orientation);
    }
}
