package com.obsatro.online.sdk.common.internal

object LogTag {
    /**
     * The tag is fetched once, on first access to the object, then reused.
     */
    val tag: String = TagProvider.getTag()
}
