package com.obsatro.online.sdk.common.internal;

import android.os.IInterface;

/**
 * The binder interface that {@link en6} serves.
 */
public interface zo6 extends IInterface {
}
