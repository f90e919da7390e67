/*
 * Runs the walkthrough activity's injection once its context is available. It casts the activity's
 * generated component to WalkthroughInjector and injects, and the activity's injected flag limits
 * this to one time per activity.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WalkthroughContextListener implements OnContextAvailableListener {
    public final WalkthroughHiltActivity activity;

    public WalkthroughContextListener(WalkthroughHiltActivity walkthroughHiltActivity) {
        this.activity = walkthroughHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        WalkthroughHiltActivity activity = this.activity;
        // The flag is set before injecting, so a repeated context attach does not inject twice.
        if (!activity.injected) {
            activity.injected = true;
            ((WalkthroughInjector) activity.generatedComponent()).injectWalkthroughActivity();
        }
    }
}
