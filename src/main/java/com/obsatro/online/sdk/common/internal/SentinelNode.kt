/*
 * A node that always reports itself as not removed and throws IllegalStateException when isDeleted
 * is called.
 */
package com.obsatro.online.sdk.common.internal

open class SentinelNode : LockFreeNode() {
    final override fun isRemoved(): Boolean {
        return false
    }

    final override fun isDeleted(): Boolean {
        return error("head cannot be removed")
    }
}
