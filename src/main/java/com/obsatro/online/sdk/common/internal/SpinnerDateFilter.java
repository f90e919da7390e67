/*
 * Reloads the insights statistics for the period chosen in the fragment's time spinner, both on
 * swipe-to-refresh and when an activity result comes back OK. The spinner position sets a start
 * date counted back from now: position 0 goes back one month, 1 goes back six months and 2 goes
 * back twelve months.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Calendar;
import java.util.Date;

public final class SpinnerDateFilter implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final InsightsFragment fragment;

    public SpinnerDateFilter(InsightsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back from the sign-in with a result: the statistics of the chosen period load again.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // Cancelled or other results leave the shown data as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        int selection;
        Date fromTime;
        InsightsFragment fragment = this.fragment;
        // Reading the spinner requires the fragment's binding to be available at refresh time.
        selection = fragment.getBinding().timeSpinnerSp.getSelectedItemPosition();
        if (selection != 0) {
            if (selection != 1) {
                if (selection != 2) {
                    // Positions above 2, and -1 when nothing is selected, load nothing.
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Calendar.add moves the year back as needed and keeps the current time of day, so
                // the start date lies exactly twelve months before now.
                calendar.add(Calendar.MONTH, -12);
                fromTime = calendar.getTime();
                fragment.loadStatistics(fromTime);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // If the target month is shorter, the day is clamped to its last day, so the 31st maps
            // to the 30th of a 30-day month.
            calendar.add(Calendar.MONTH, -6);

            fromTime = calendar.getTime();
            fragment.loadStatistics(fromTime);
        } else {
            Calendar calendar = Calendar.getInstance();
            // One month back from the current moment. For example, on the 31st of a month that
            // follows a 30-day month, the result is the 30th.
            calendar.add(Calendar.MONTH, -1);

            fromTime = calendar.getTime();
            fragment.loadStatistics(fromTime);
        }
    }
}
