/*
 * Holds a kind code and an optional name; only kind 2 requires a name, and only kind 2 prints that
 * name from toString.
 */
package com.obsatro.online.sdk.common.internal

class NamedValue2 {
    val kind: Int
    var name: String? = null

    constructor() {
        kind = 1
    }

    constructor(name: String?, kind: Int) {
        this.kind = kind
        if (kind != 2) {
            this.name = name
            return
        }
        // For kind 2, a null name throws here.
        this.name = name!!
    }

    override fun toString() = when (kind) {
        2 -> name.orEmpty()
        else -> super.toString()
    }
}
