/*
 * Dialog dismiss handler that holds a DropInActivity, a reason and a flag captured at
 * construction, and on dismiss calls one of two activity methods depending on that flag.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.DialogInterface;

import com.adyen.checkout.dropin.ui.DropInActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DropInDismissListener implements DialogInterface.OnDismissListener {
    public final DropInActivity activity;
    public final String reason;
    public final boolean success;

    public DropInDismissListener(DropInActivity activity, String reason, boolean success) {
        this.activity = activity;
        this.reason = reason;
        this.success = success;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DropInActivity this$0 = activity;
        String aux = reason;
        boolean success = this.success;
        // Both values are checked only when the dialog is dismissed, so a null activity or reason
        // throws then and not at construction.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(aux, "$reason");
        // On success the drop-in ends with the reason; otherwise it only stops loading.
        if (success) {
            this$0.terminateWithError(aux);
        } else {
            this$0.setLoading(false);
        }
    }
}
