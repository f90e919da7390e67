/*
 * Serves a HistoryFragment as both a pull-to-refresh listener and an activity-result callback.
 * When a session exists, a returned Uri reloads the history for the fragment's current date range
 * and launches a coroutine in the fragment's lifecycle scope that hands that Uri to
 * HistoryDownloadCoroutine. Without a session, the no-access state is shown instead. An OK access
 * result hides the no-access state and loads the previous month. A refresh resets to page 1,
 * clears the adapter and reloads history from a start date one, six or twelve months back.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallerio.api.model.PageInfo;
import com.tallerio.gocharge.databinding.FragmentHistoryBinding;
import com.tallerio.statistic.StatisticViewModel;

import java.util.Calendar;
import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 1 handles a returned Uri and kind 2 an access result; kind 0 and any other kind handle the
 * charging summary result. onRefresh() serves pull-to-refresh.
 */
public final class StatisticsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final HistoryFragment owner;

    public StatisticsRefreshListener(HistoryFragment historyFragment, int i) {
        this.kind = i;
        this.owner = historyFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        int i = this.kind;
        HistoryFragment historyFragment = this.owner;
        switch (i) {
            case 1:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // -1 is Activity.RESULT_OK; cancelled results, and results with no Intent or no
                // Uri, do nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // Without a session no reload or download starts, and only the
                            // no-access state is shown.
                            if (!historyFragment.getStatisticViewModel().getHasSession()) {
                                historyFragment.showNoAccessState(true);
                            } else {
                                Date startDate = historyFragment.startDate;
                                Date endDate = historyFragment.endDate;
                                historyFragment.startDate = startDate;
                                historyFragment.endDate = endDate;
                                StatisticViewModel model = historyFragment.getStatisticViewModel();
                                // For example, a total of 250 entries requests a page of 250, and
                                // a total of 0 still requests 1 because of Math.max.
                                PageInfo pageInfo = historyFragment.pageInfo;
                                // Reloads page 1 with as many entries as the history holds, or 40
                                // when no page info exists yet, and writes them to the file.
                                model.getStaticsHistory(startDate, endDate, 1, pageInfo != null ? Math.max(pageInfo.getTotalofentries(), 1) : 40);
                                // The reload is requested before the coroutine starts, and
                                // lifecycleScope cancels the coroutine when the fragment's
                                // lifecycle is destroyed.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, continuation) -> new HistoryDownloadCoroutine(historyFragment, data).download(continuation));
                            }
                        }
                    }
                }
                return;
            case 2:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // Only RESULT_OK leaves the no-access state; any other code keeps the current
                // screen.
                if (activityResult.getResultCode() == -1) {
                    historyFragment.showNoAccessState(false);
                    historyFragment.getStatisticViewModel().loadPreviousMonth();
                    return;
                }
                return;
            default:
                // Kind 0 and any unknown kind pass the whole result to onSummaryResult.
                HistoryFragment.onSummaryResult(historyFragment, obj);
                return;
        }
    }

    @Override
    public final void onRefresh() {
        HistoryFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The page number is reset and the adapter emptied before the reload, so refreshed rows do
        // not append to the old ones.
        fragment.pageNumber = 1;
        HistoryEvsAdapter historyEvsAdapter = fragment.adapter;
        if (historyEvsAdapter != null) {
            historyEvsAdapter.clear();
        }
        FragmentHistoryBinding contentBinding = fragment.binding;
        // A null binding throws here, so refresh must only fire while the fragment's view exists.
        Intrinsics.checkNotNull(contentBinding);
        // Spinner positions: 0 = last month, 1 = last 6 months, 2 = last 12 months
        int selectedItemPosition = contentBinding.timeSpinnerSp.getSelectedItemPosition();
        if (selectedItemPosition != 0) {
            if (selectedItemPosition != 1) {
                // Any position other than 0, 1 or 2 leaves the list cleared and loads nothing.
                if (selectedItemPosition == 2) {
                    Calendar cal = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH, so this steps back 12 calendar months;
                    // day-of-month is clamped, so a 31st going into a 30-day month lands on the
                    // 30th.
                    cal.add(2, -12);
                    Date time = cal.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                    fragment.loadHistory(time);
                    return;
                }
                return;
            }
            Calendar cal = Calendar.getInstance();
            // Six months back, with the same day-of-month clamping as the other branches.
            cal.add(2, -6);
            Date time = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            fragment.loadHistory(time);
            return;
        }
        Calendar cal = Calendar.getInstance();
        // One month back from now; for example, the 31st going into a 30-day month lands on the
        // 30th.
        cal.add(2, -1);
        Date time = cal.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        fragment.loadHistory(time);
    }
}
