package com.obsatro.online.sdk.common.internal;

import android.location.Location;
import android.os.IInterface;
import com.google.android.gms.common.api.Status;

/**
 * The binder callback that reports a location request's status and the location found.
 */
public interface LocationStatusCallback extends IInterface {
    void i(Status status, Location location);
}
