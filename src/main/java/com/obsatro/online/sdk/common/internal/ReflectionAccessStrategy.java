package com.obsatro.online.sdk.common.internal;

import java.lang.reflect.AccessibleObject;

/** How a reflected member is made accessible before use. */
public abstract class ReflectionAccessStrategy {
    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
