/*
 * Holds a shared NamedValue constant exposed as a static Java field.
 */
package com.obsatro.online.sdk.common.internal

internal class ResolutionAnchors {
    public companion object {
        @JvmField
        public val resolutionAnchorProvider: NamedValue<*> = NamedValue("ResolutionAnchorProvider", 2)
    }
}
