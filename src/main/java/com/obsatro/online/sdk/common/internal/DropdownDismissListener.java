/*
 * When an AutoCompleteTextView's dropdown closes, resets the owning DropdownView's state and marks
 * its popup as no longer showing.
 */
package com.obsatro.online.sdk.common.internal;

import android.widget.AutoCompleteTextView;

final public class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    final public DropdownView owner;

    public DropdownDismissListener(DropdownView outer) {
        super();
        owner = outer;
    }

    @Override
    public final void onDismiss() {
        DropdownView outer = owner;
        outer.resetState();
        outer.setPopupShowing(false);
    }
}
