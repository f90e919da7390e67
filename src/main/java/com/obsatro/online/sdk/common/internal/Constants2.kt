/*
 * Shared log tag and a one-second timeout, held as 1000 milliseconds.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.TimeUnit

object Constants2 {

    val TAG = LogTags4.getTag()

    val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1)
}
