/*
 * Starts the held intent from the held fragment with startActivityForResult and request code 2, so
 * result handling can tell it apart. A null intent makes launch do nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import androidx.fragment.app.Fragment;

/**
 * Starts the wrapped intent for a result on the host.
 */
public final class IntentLaunchAction extends DeferredAction {
    public final Intent intent;
    public final Fragment host;

    public IntentLaunchAction(final Intent intent, final Fragment fragment) {
        this.intent = intent;
        this.host = fragment;
    }

    @Override
    public final void launch() {
        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, 2);
        }
    }
}
