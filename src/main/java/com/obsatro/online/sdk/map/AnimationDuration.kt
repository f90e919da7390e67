package com.obsatro.online.sdk.map

import androidx.annotation.Keep

import java.util.concurrent.TimeUnit

/**
 * Helper class to abstract the duration of an animation.
 *
 * @param duration value of the duration.
 * @param timeUnit time unit of the duration.
 */
@Keep
data class AnimationDuration(
    val duration: Long,
    val timeUnit: TimeUnit
) {
    companion object {
        /**
         * -1 is a marker meaning "use the default duration", not a real length, so it must not be
         * converted with timeUnit as a time.
         */
        private const val USE_DEFAULT_ANIMATION_DURATION: Long = -1

        /**
         * Creates a duration telling that the default animation duration should be used.
         */
        @JvmStatic
        fun createDefault(): AnimationDuration =
            AnimationDuration(USE_DEFAULT_ANIMATION_DURATION, TimeUnit.MILLISECONDS)
    }
}
