package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Calendar;
import java.util.Date;

public final class SpinnerDateFilter implements SwipeRefreshLayout.h, h7 {
    public final InsightsFragment fragment;

    public SpinnerDateFilter(InsightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object obj) {
        InsightsFragment fragment = this.fragment;
        g7 result = (g7) obj;
        int defaultSelection = InsightsFragment.DEFAULT_SELECTION;
        dl2.h(fragment, "");
        if (result.a == -1) {
            fragment.getViewModel().refresh();
        }
    }

    @Override
    public void h() {
        int selection;
        Date fromTime;
        InsightsFragment fragment = this.fragment;
        int defaultSelection = InsightsFragment.DEFAULT_SELECTION;
        dl2.h(fragment, "");
        ChargerChooserBinding binding = fragment.binding;
        dl2.e(binding);
        selection = ((AppCompatSpinner) binding.spinner).getSelectedItemPosition();
        if (selection != 0) {
            if (selection != 1) {
                if (selection != 2) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.add(2, -12);
                fromTime = calendar.getTime();
                dl2.g(fromTime, "");
                fragment.loadStatistics(fromTime);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(2, -6);

            fromTime = calendar.getTime();
            dl2.g(fromTime, "");
            fragment.loadStatistics(fromTime);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(2, -1);

            fromTime = calendar.getTime();
            dl2.g(fromTime, "");
            fragment.loadStatistics(fromTime);
        }
    }
}
