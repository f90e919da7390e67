/*
 * Holds fixed retry settings: four attempts and a 1.5-second delay.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class RetryPolicy {
    val maxAttempts: Int = 4
    val delay: Duration = 1.5.toDuration(DurationUnit.SECONDS)
}
