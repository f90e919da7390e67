/*
 * Reloads the host fragment's data when a launched activity returns an OK result and when the user
 * pulls to refresh, so one instance can be registered for both callbacks.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final ActualStatusFragment host;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ActualStatusFragment this$0 = this.host;
        int defaultIndex = ActualStatusFragment.DEFAULT_INDEX;
                // -1 is the OK result code
        if (activityResult.getResultCode() == -1) {
            this$0.loadData();
        }
    }

    @Override
    public final void onRefresh() {
        ActualStatusFragment this$0 = this.host;
        int defaultIndex = ActualStatusFragment.DEFAULT_INDEX;
                // A pull to refresh always reloads, with no condition.
                this$0.loadData();
    }

    public RefreshListener(ActualStatusFragment host) {
        this.host = host;
    }
}
