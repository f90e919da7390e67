package com.obsatro.online.sdk.common.internal;

import android.os.IInterface;

/**
 * The binder interface through which location results reach a client.
 */
public interface LocationCallbackBinder extends IInterface {
}
