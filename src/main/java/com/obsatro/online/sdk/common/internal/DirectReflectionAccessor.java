package com.obsatro.online.sdk.common.internal;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflected members accessible by calling setAccessible directly.
 */
public final class DirectReflectionAccessor extends ReflectionAccessStrategy {

    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        // Exceptions from setAccessible, such as refused access, reach the caller.
        accessibleObject.setAccessible(true);
    }
}
