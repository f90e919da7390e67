/*
 * Abstract list node that is also a callable taking a Throwable, plus onError.
 */
package com.obsatro.online.sdk.common.internal

public abstract class ExceptionHandler : LockFreeNode(), Function1<Throwable, Unit> {
    public abstract fun onError(exception: Throwable)
}
