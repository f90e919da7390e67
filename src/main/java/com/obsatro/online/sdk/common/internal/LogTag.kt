package com.obsatro.online.sdk.common.internal

object LogTag {
    /**
     * Read once when the object initializes; JvmField exposes it to Java as a static field.
     */
    @JvmField
    val TAG: String = TagProvider.getTag()
}
