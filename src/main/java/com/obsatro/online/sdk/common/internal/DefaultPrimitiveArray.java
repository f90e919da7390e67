/*
 * Final PrimitiveArray with a shared EMPTY instance; the constructors without a layout pass null
 * for it, and the one taking an int array forwards the given layout.
 */
package com.obsatro.online.sdk.common.internal;

public final class DefaultPrimitiveArray extends PrimitiveArray {

    public static final DefaultPrimitiveArray EMPTY = new DefaultPrimitiveArray();

    public DefaultPrimitiveArray() {
        super(null);
    }

    public DefaultPrimitiveArray(Object array) {
        super(array, null);
    }

    public DefaultPrimitiveArray(int[] array, ArrayLayout layout) {
        super(array, layout);
    }
}
