/*
 * Generic getter paired with a setter that accepts any Object, not just T.
 */
package com.obsatro.online.sdk.common.internal;

public interface ValueAccessor<T> {
    public T getValue();

    public void setValue(Object value);
}
