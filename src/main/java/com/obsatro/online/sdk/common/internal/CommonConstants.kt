/*
 * Holds a shared log tag and a one-entry array of code strings.
 */
package com.obsatro.online.sdk.common.internal

object CommonConstants {
    @JvmField
    val TAG: String = LogTags4.getTag()

    @JvmField
    val CODES = arrayOf("bcmc")
}
