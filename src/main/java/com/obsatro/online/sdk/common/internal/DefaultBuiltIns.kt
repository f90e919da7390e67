/*
 * Single shared scope definition named DefaultBuiltIns, created with setSealed(false) and exposed
 * as a static field.
 */
package com.obsatro.online.sdk.common.internal

class DefaultBuiltIns : ScopeDefinition(FqNameHolder("DefaultBuiltIns")) {

    init {
        setSealed(false)
    }

    companion object {
        @JvmField
        val instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
