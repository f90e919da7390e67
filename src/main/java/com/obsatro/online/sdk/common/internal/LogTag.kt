/*
 * Publishes LogTags4.getTag() both as a Java static field TAG and as a property tag.
 */
package com.obsatro.online.sdk.common.internal

object LogTag {
    @JvmField
    val TAG: String = LogTags4.getTag()

    val tag: String = LogTags4.getTag()
}
