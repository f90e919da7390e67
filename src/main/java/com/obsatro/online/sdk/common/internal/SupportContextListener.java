/*
 * Runs Hilt injection for a SupportHiltActivity once its context becomes available, using the
 * activity's generated component as the injector and at most once per activity.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.support.SupportActivity;

public final class SupportContextListener implements OnContextAvailableListener {
    public final SupportHiltActivity component;

    public SupportContextListener(SupportHiltActivity activity) {
        this.component = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SupportHiltActivity activity = this.component;
        // The injected flag lives on the activity itself, so a repeated context callback for the
        // same activity does not inject twice.
        if (!activity.injected) {
            activity.injected = true;
            SupportActivityInjector injector = (SupportActivityInjector) activity.generatedComponent();
            SupportActivity supportActivity = (SupportActivity) activity;
            injector.injectSupportActivity();
        }
    }
}
