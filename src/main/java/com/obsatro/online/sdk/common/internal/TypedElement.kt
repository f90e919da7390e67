/*
 * Declares a settings provider with a readable type, a nullability query and makeNotNull.
 */
package com.obsatro.online.sdk.common.internal

public interface TypedElement : SettingsProvider {
    public abstract val type: ReadableTypeMarker

    public abstract fun isNullable(): Boolean

    public abstract fun makeNotNull()
}
