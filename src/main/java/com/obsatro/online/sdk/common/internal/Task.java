/*
 * Abstract handle for a pending API result whose completion is delivered to a callback as a
 * Status.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Status;

public abstract class Task<R extends ApiResult> {

    public interface ResultCallback {
        void onResult(Status status);
    }

    public abstract void setResultCallback(ResultCallback resultCallback);
}
