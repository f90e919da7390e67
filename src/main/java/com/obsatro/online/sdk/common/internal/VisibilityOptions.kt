/*
 * Bundles an optional scope and kind with two flags; DEFAULT sets neither and both flags are
 * false.
 */
package com.obsatro.online.sdk.common.internal

class VisibilityOptions(
    val scope: NullabilityQualifier?,
    val kind: ClassName?,
    val allowNulls: Boolean,
    val allowDefaults: Boolean,
) {

    companion object {
        @JvmField
        val DEFAULT = VisibilityOptions(null, null, false, false)
    }

}
