/*
 * Builds a logical OR over other expressions, backed by a single native handle. any() reads each
 * child's handle into an array and creates the combined handle with nativeCreate when
 * NativeMapViewImpl.LIBRARY_LOADED is true, or with StandInStyleNatives.createOperation("any",
 * ...) otherwise. The children are stored with the handle so they remain reachable while it refers
 * to them. dispose() releases the handle on the same path.
 */
package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class AnyExpression implements Expression {

    public long handle;
    public Expression[] expressions;

    public AnyExpression(long handle, Expression[] expressions) {
        this.handle = handle;
        this.expressions = expressions;
    }

    /**
     * Logical `OR`. Returns `true` if any of the arguments are `true`.
     *
     * @param e Expressions.
     * @return AnyExpression.
     */
    public static AnyExpression any(Expression... e) {
        long[] handles = new long[e.length];
        // With no arguments the handle array has length zero and is passed on as is.
        for (int i = 0; i < e.length; i++){
            handles[i] = e[i].getNativeHandle();
        }
        return new AnyExpression(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(handles)
                : StandInStyleNatives.createOperation("any", handles), e);
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        // After release, getNativeHandle returns 0.
        handle = 0;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate(long[] expressions);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
