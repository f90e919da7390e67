package com.obsatro.online.sdk.common.internal

/**
 * The log tag that the tag holders read once each; getTag and tag give the same tag.
 */
object LogTags4 {
    private const val TAG = "GoCharge"

    @JvmStatic
    fun getTag(): String = TAG

    @JvmStatic
    fun tag(): String = TAG
}
