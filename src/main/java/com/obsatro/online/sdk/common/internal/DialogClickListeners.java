package com.obsatro.online.sdk.common.internal;

import android.content.DialogInterface;

/**
 * The cancel buttons of the current-location button's dialogs: each closes its dialog.
 */
public final class DialogClickListeners {
    public static final DialogInterface.OnClickListener CANCEL_TURN_ON_LOCATION = (dialog, which) -> dialog.cancel();
    public static final DialogInterface.OnClickListener CANCEL_ALLOW_LOCATION = (dialog, which) -> dialog.cancel();

    private DialogClickListeners() {
    }
}
