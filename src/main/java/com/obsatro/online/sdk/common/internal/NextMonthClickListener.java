/*
 * Advances the material date picker by one page on click: it takes a position from the calendar,
 * adds one, and passes the months adapter's item at that index to the calendar only while the
 * index stays inside the adapter's item count.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class NextMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c calendar;

    public final com.google.android.material.datepicker.g monthsAdapter;

    public NextMonthClickListener(com.google.android.material.datepicker.c materialCalendar, com.google.android.material.datepicker.g monthsPagerAdapter) {
        this.calendar = materialCalendar;
        this.monthsAdapter = monthsPagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        final int next = calendar.x().X0() + 1;
        // Bound check: with 12 items and position 11, next is 12, which is not below 12, so a
        // click on the last page does nothing.
        if (next < calendar.j.getAdapter().getItemCount()) {
            calendar.z(this.monthsAdapter.d(next));
        }
    }
}
