/*
 * Runs the host's one-time setup when its context becomes available. It first sets the injected
 * flag on the StatisticHiltActivity, then calls onDone on the component cast to DoneCallback.
 * Later calls see the flag and do nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.statistic.StatisticActivity;

public final class StatisticContextListener implements OnContextAvailableListener {
    public final StatisticHiltActivity host;

    public StatisticContextListener(StatisticHiltActivity injectableActivity) {
        this.host = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        StatisticHiltActivity injectableActivity = this.host;
        // Because the flag is set before onDone, a repeat callback skips the setup, even one that
        // arrives during onDone.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            DoneCallback callback = (DoneCallback) injectableActivity.getComponent();
            // The host must be a StatisticActivity; the cast fails otherwise
            StatisticActivity activity = (StatisticActivity) injectableActivity;
            callback.onDone();
        }
    }
}
