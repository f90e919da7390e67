/*
 * Accessibility delegate for a MaterialCalendar: after a_4 fills the node info for the view, it
 * sets text on info that depends on which of the calendar's views is visible.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.tallerio.gocharge.R;

public final class ic3 extends x4 {
    public final com.google.android.material.datepicker.c d;

    public ic3(com.google.android.material.datepicker.c materialCalendar) {
        this.d = materialCalendar;
    }

    @Override // com.obsatro.online.sdk.common.internal.x4
    public final void d(View view, c5 info) {
        a_4.onInitializeAccessibilityNodeInfo(view, info.a);
        // Describes what the toggle switches to, depending on which view is shown.
        info.u(this.d.n.getVisibility() == 0 ? this.d.getString(R.string.mtrl_picker_toggle_to_year_selection) : this.d.getString(R.string.mtrl_picker_toggle_to_day_selection));
    }
}
