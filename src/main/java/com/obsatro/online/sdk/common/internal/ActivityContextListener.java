package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivityBase2 activity;

    public ActivityContextListener(HiltActivityBase2 hiltActivityBase2) {
        this.activity = hiltActivityBase2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase2 activity = this.activity;
        // The flag is set before injecting, so a repeated context attach does not inject twice.
        if (!activity.injected) {
            activity.injected = true;
            ((WalkthroughInjector) activity.generatedComponent()).injectWalkthroughActivity();
        }
    }
}
