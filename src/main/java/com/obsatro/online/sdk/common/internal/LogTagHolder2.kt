package com.obsatro.online.sdk.common.internal

/**
 * Holds the log tag string.
 */
object LogTagHolder2 {

    /**
     * The log tag, taken from [LogTags4.getTag].
     */
    @JvmField
    val TAG: String = LogTags4.getTag()
}
