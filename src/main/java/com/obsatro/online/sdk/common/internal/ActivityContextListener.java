package com.obsatro.online.sdk.common.internal;

import android.content.Context;

public final class ActivityContextListener implements ContextInitializer {
    public final HiltActivityBase2 activity;

    public ActivityContextListener(HiltActivityBase2 hiltActivityBase2) {
        this.activity = hiltActivityBase2;
    }

    @Override
    public final void attachContext(Context context) {
        HiltActivityBase2 activity = this.activity;
        // The flag is set before injecting, so a repeated context attach does not inject twice.
        if (!activity.injected) {
            activity.injected = true;
            ((WalkthroughInjector) activity.generatedComponent()).injectWalkthroughActivity();
        }
    }
}
