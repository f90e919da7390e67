/*
 * Adds a getter for a coroutine scope handle, which may be null.
 */
package com.obsatro.online.sdk.common.internal

internal interface CoroutineScopeOwner : ParentScope {
    fun getCoroutineScope(): CoroutineScopeHandle?
}
