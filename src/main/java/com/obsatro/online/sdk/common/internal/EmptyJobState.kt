/*
 * Holds a fixed flag that e() returns. g() always yields null, and toString shows the flag as
 * Active or New.
 */
package com.obsatro.online.sdk.common.internal

class EmptyJobState(@JvmField val a: Boolean) : ig2 {
    override fun e(): Boolean {
        return a
    }

    override fun g(): xs3? {
        return null
    }

    override fun toString(): String {
       return "Empty{${if (a) "Active" else "New"}}"
    }
}
