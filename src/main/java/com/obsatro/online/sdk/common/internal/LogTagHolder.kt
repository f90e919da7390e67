/*
 * Holds a log tag, taken from LogTags4 once, when the object is first accessed.
 */
package com.obsatro.online.sdk.common.internal

internal object LogTagHolder {
    val TAG: String = LogTags4.getTag()
}
