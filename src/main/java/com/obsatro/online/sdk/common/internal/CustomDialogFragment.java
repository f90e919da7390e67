/*
 * A dialog fragment that creates cg dialogs and applies the requested style to them itself,
 * instead of using the base setup.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Dialog;
import android.os.Bundle;

public class CustomDialogFragment extends a51 {

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        // Non-cg dialogs get the base setup. A cg dialog with a style other than 1, 2 or 3, such
        // as 0, is left untouched, because no case matches and the base method is not called.
        if (!(dialog instanceof cg)) {
            super.setupDialog(dialog, style);
        } else {
            // Style 3 also adds window flags, then all three styles request window feature 1.
            switch (style) {
                case 3: {
                    dialog.getWindow().addFlags(24);
                }
                case 2:
                case 1: {
                    ((cg) dialog).g(1);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment's context and theme are passed on, so every dialog created here is a cg and
        // takes the custom branch of setupDialog.
        return new cg(this.getContext(), this.getTheme());
    }
}
