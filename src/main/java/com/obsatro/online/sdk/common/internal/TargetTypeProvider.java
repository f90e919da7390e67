package com.obsatro.online.sdk.common.internal;

/**
 * Contract for objects that report a target class through getTargetClass.
 */
public interface TargetTypeProvider {
    Class<?> getTargetClass();
}
