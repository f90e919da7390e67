/*
 * Holds a log tag taken from LogTags4.getTag() on first access.
 */
package com.obsatro.online.sdk.common.internal

internal object LogTags5 {
    val TAG = LogTags4.getTag()
}
