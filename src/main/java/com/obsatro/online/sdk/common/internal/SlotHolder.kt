/*
 * A contract for objects that expose a mutable level and an optional heap buffer.
 */
package com.obsatro.online.sdk.common.internal

interface SlotHolder {
    var currentLevel: Int
    var currentBuffer: BinaryHeap<*>?
}
