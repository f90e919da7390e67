/*
 * Builds a logical AND over other expressions and manages the native handle that stands for it.
 * all() collects each child's native handle and creates the combined handle natively when
 * NativeMapViewImpl.LIBRARY_LOADED is true, or through StandInStyleNatives.createOperation("all",
 * ...) otherwise. It keeps the child array so the children stay reachable while this expression
 * holds their handles.
 */
package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class AllExpression implements Expression {

    public Expression[] expressions;
    public long handle;

    public AllExpression(long handle, Expression[] expressions) {
        this.expressions = expressions;
        this.handle = handle;
    }

    /**
     * Logical `AND`. Returns `true` if all arguments are `true`.
     *
     * @param e Expressions.
     * @return AllExpression.
     */
    public static AllExpression all(Expression... e) {
        long[] handles = new long[e.length];
        // A null element throws NullPointerException here, before any combined handle is created.
        for (int i = 0; i < e.length; i++){
            handles[i] = e[i].getNativeHandle();
        }
        return new AllExpression(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(handles)
                : StandInStyleNatives.createOperation("all", handles), e);
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        // Once released, getNativeHandle reports 0.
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
