package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

/**
 * A request's result as {@link BundledResultCreator} reads it: the request and result codes and
 * the request's query parameters.
 */
public final class BundledResult {
    public final int requestCode;
    public final int resultCode;
    public final Bundle requestQueryParams;

    public BundledResult(int requestCode, int resultCode, Bundle requestQueryParams) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.requestQueryParams = requestQueryParams;
    }
}
