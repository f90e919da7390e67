package com.obsatro.online.sdk.common.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The activity-result callback and swipe-to-refresh share this class, and both end in the host
 * fragment's loadData.
 */
public final class RefreshListener implements EventListener, SwipeRefreshLayout.OnRefreshListener {
    public final ActualStatusFragment host;

    @Override
    public final void onEvent(Object obj) {
        ActualStatusFragment this$0 = this.host;
        // Any event that is not an ActivityResult makes this cast throw.
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultIndex = ActualStatusFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 is the OK result code
        if (activityResult.resultCode == -1) {
            // Results other than OK leave the shown data unchanged.
            this$0.loadData();
        }
    }

    @Override
    public final void onRefresh() {
        ActualStatusFragment this$0 = this.host;
        int defaultIndex = ActualStatusFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadData();
    }

    public RefreshListener(ActualStatusFragment host) {
        this.host = host;
    }
}
