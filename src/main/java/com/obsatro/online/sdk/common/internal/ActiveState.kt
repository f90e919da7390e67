/*
 * Singleton marker object whose string form is "Active".
 */
package com.obsatro.online.sdk.common.internal

object ActiveState : SerializableMarker {
    override fun toString(): String {
        return "Active"
    }
}
