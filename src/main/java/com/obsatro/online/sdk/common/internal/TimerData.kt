package com.obsatro.online.sdk.common.internal

/**
 * Remaining time and progress of a timer.
 */
data class TimerData(
    val millisUntilFinished: Long,
    val progress: Int
)
