package com.obsatro.online.sdk.common.internal

object LogTag {
    /**
     * Read once, when LogTag is first accessed. Later changes in the provider are not seen.
     */
    val TAG: String = LogTagProvider.getTag()
}
