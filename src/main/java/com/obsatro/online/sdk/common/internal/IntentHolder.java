package com.obsatro.online.sdk.common.internal;

import android.content.Intent;

/**
 * Holds the intent that {@link IntentCarrierCreator} reads from a parcel.
 */
public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
