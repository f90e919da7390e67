/*
 * Holds a tag string taken once from LogTags4 when the object is first used.
 */
package com.obsatro.online.sdk.common.internal

object LogTags3 {
    val TAG: String = LogTags4.getTag()
}
