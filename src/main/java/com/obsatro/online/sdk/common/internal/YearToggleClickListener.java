/*
 * Click handler that runs four steps on the held picker in a fixed order: it enables P from the
 * result of w().v(), toggles N, passes N to C, then calls A.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class YearToggleClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.d picker;

    public YearToggleClickListener(com.google.android.material.datepicker.d datePicker) {
        this.picker = datePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.material.datepicker.d datePicker = this.picker;
        datePicker.P.setEnabled(datePicker.w().v());
        datePicker.N.toggle();
        // N is toggled before it is passed to C, so C sees its new state.
        datePicker.C(datePicker.N);
        datePicker.A();
    }
}
