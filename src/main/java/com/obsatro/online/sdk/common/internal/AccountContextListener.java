/*
 * Injects a BaseAccountActivity once its context becomes available. The listener holds the
 * activity, and its callback marks the activity as injected before asking the activity's generated
 * component to inject.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.myaccount.AccountActivity;

public final class AccountContextListener implements OnContextAvailableListener {
    public final BaseAccountActivity activity;
    public AccountContextListener(BaseAccountActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseAccountActivity injectable = this.activity;
        // The flag makes injection run at most once per activity, even if attachContext is called
        // again.
        if (!injectable.injected) {
            injectable.injected = true;
            // The generated component must implement AccountActivityInjector, and the activity
            // must be an AccountActivity, or these casts throw ClassCastException.
            AccountActivityInjector injector = (AccountActivityInjector) injectable.generatedComponent();
            AccountActivity accountActivity = (AccountActivity) injectable;
            injector.inject();
        }
    }
}
