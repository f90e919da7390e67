/*
 * ValueSource whose value is exposed as a covariant read-only property.
 */
package com.obsatro.online.sdk.common.internal

internal interface ValueHolder3<out T : Any? > : ValueSource<T> {
    override val value: T

}
