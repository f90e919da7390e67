/*
 * Builds equality and inequality comparisons between two expressions, each backed by a native
 * handle. eq() and neq() read both operands' handles. They pick the native creator when
 * NativeMapViewImpl.LIBRARY_LOADED is true, or StandInStyleNatives.createComparison with "==" or
 * "!=" otherwise. Both operands are stored next to the result, so they stay reachable while the
 * comparison refers to their handles. dispose() releases the handle on the same path and sets it
 * to 0.
 */
package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class ComparisonExpression implements Expression {

    public long handle;
    public Expression left;
    public Expression right;

    public ComparisonExpression(long handle, Expression left, Expression right) {
        this.handle = handle;
        this.left = left;
        this.right = right;
    }

    /**
     * Returns `left == right`.
     *
     * @param left  Left expression.
     * @param right Right expression.
     * @return ComparisonExpression.
     */
    public static ComparisonExpression eq(Expression left, Expression right) {
        // A null left or right throws NullPointerException when its handle is read, before any
        // comparison handle is created.
        long handle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreateEqual(left.getNativeHandle(), right.getNativeHandle())
                : StandInStyleNatives.createComparison("==", left.getNativeHandle(), right.getNativeHandle());
        return new ComparisonExpression(handle, left, right);
    }

    /**
     * Returns `left != right`.
     *
     * @param left  Left expression.
     * @param right Right expression.
     * @return ComparisonExpression.
     */
    public static ComparisonExpression neq(Expression left, Expression right) {
        long handle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreateNotEqual(left.getNativeHandle(), right.getNativeHandle())
                : StandInStyleNatives.createComparison("!=", left.getNativeHandle(), right.getNativeHandle());
        return new ComparisonExpression(handle, left, right);
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        handle = 0;
    }

    @Override
    public final void finalize() throws Throwable {
        // dispose() runs first, and the finally block ensures the superclass finalize() still runs
        // if the release throws.
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreateEqual(long left, long right);

    private static native long nativeCreateNotEqual(long left, long right);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
