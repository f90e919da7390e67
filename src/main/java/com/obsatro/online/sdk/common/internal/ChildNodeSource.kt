/*
 * Defines a node source that also exposes its child sources and can be released.
 */
package com.obsatro.online.sdk.common.internal

interface ChildNodeSource<out T : Any?> : NodeSource<T> {
    fun release()
    fun getChildren(): Array<NodeSource<*>>
}
