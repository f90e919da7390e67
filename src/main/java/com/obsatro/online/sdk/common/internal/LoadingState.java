package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The binding of a screen's included progress view, as CardViewBinding holds it for the chargers
 * list: rootView is the view that shows while the list loads.
 */
public final class LoadingState {
    public final LinearLayoutCompat rootView;

    public LoadingState(LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }
}
