/*
 * Holds a log tag string read once from LogTags4.getTag() on first use.
 */
package com.obsatro.online.sdk.common.internal

object CommonLogTag {
    val TAG: String = LogTags4.getTag()
}
