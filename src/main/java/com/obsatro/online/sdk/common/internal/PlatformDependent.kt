/*
 * Holds a single FqName constant naming kotlin.internal.PlatformDependent, exposed as a static
 * field.
 */
package com.obsatro.online.sdk.common.internal

public object PlatformDependent {
    @JvmField val PLATFORM_DEPENDENT = FqName("kotlin.internal.PlatformDependent")
}
