/*
 * Dialog button listener whose shared instances differ only by an action code. Each instance
 * dismisses the dialog it is attached to when clicked.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.DialogInterface;

import com.adyen.checkout.dropin.ui.DropInActivity;

import java.util.List;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Five shared instances, one for each action code from 0 to 4. They hold no state beyond the
     * code, so one instance can serve any number of dialogs.
     */
    public static final DismissClickListener DISMISS_DROP_IN = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_LIST = new DismissClickListener(1);
    public static final DismissClickListener DISMISS_LIST_ALT = new DismissClickListener(2);
    public static final DismissClickListener DISMISS_ONLY = new DismissClickListener(3);
    public static final DismissClickListener DISMISS_DEFAULT = new DismissClickListener(4);

    /**
     * Selects the switch branch in onClick. Codes outside 0 to 4 fall to the default branch.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    /**
     * The clicked button index is ignored. The outcome depends only on the action code.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every action ends by dismissing.
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;

            case 3:
            case 4:
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
