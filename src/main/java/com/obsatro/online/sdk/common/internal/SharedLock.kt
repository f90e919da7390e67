/*
 * Provides one shared object for code to synchronize on.
 */
package com.obsatro.online.sdk.common.internal

internal object SharedLock {
    val lock = Any()
}
