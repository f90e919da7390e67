/*
 * Holds a tag string that LogTags4.getTag() supplies once, when this object is first accessed.
 */
package com.obsatro.online.sdk.common.internal

object LogTagHolder3 {
    val TAG: String = LogTags4.getTag()
}
