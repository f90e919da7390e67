package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

/**
 * Holds the bundle that {@link BundleHolderCreator} reads from a parcel.
 */
public final class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
