/*
 * Weakly held class loader key: two keys are equal when their referents are the same object, and
 * the hash is the identity hash taken once, so it holds after collection.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.ref.WeakReference

internal class ClassLoaderRef(loader: ClassLoader?) {
    val loaderRef = WeakReference(loader)
    val identityHash = System.identityHashCode(loader)

    override fun equals(other: Any?): Boolean =
        other is ClassLoaderRef && loaderRef.get() === other.loaderRef.get()

    override fun hashCode(): Int = identityHash

    override fun toString(): String = loaderRef.get()?.toString() ?: "<null>"
}
