/*
 * Click listener that steps one position back from a value read from the calendar and hands the
 * adapter's item at that position back to it.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class PreviousMonthClickListener implements View.OnClickListener {

    public final com.google.android.material.datepicker.c calendar;
    public final com.google.android.material.datepicker.g adapter;

    public PreviousMonthClickListener(com.google.android.material.datepicker.c calendar,
            com.google.android.material.datepicker.g adapter) {
        this.calendar = calendar;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = calendar.x().Y0() - 1;
        // If the value read is 0, the position becomes -1 and the click does nothing.
        if (position >= 0) {
            calendar.z(adapter.d(position));
        }
    }

}
