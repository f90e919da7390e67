package com.obsatro.online.sdk.location

import androidx.annotation.Keep

/**
 * Location request setting the minimum location update frequency and the distance threshold.
 *
 * @property minTimeIntervalInMillis The minimum time interval for the location updates. Default
 *  is set to 5000 milliseconds.
 * @property minDistanceInMeters The minimum distance travelled between location updates in meters.
 *  By default set to 0.
 */
@Keep
data class LocationRequest internal constructor(
    val minTimeIntervalInMillis: Long,
    val minDistanceInMeters: Float
) {
    /**
     * Defaults used when a builder setter is not called: 5000 ms between updates and 0 m, so no
     * update is held back by distance.
     */
    private companion object {
        private const val DEFAULT_MIN_LOCATION_UPDATE_TIME_IN_MILLIS = 5000L
        private const val DEFAULT_MIN_LOCATION_UPDATE_DISTANCE_CHANGE_IN_METERS = 0.0f
    }

    /**
     * The builder for the [LocationRequest].
     */
    @Keep
    class Builder {
        /**
         * The constructor is internal, so callers get a LocationRequest only through this builder,
         * which starts from the defaults.
         */
        private var minTimeIntervalInMillis: Long = DEFAULT_MIN_LOCATION_UPDATE_TIME_IN_MILLIS
        private var minDistanceInMeters: Float =
            DEFAULT_MIN_LOCATION_UPDATE_DISTANCE_CHANGE_IN_METERS

        /**
         * Specifies the minimum time interval for the location updates, by default set to
         * 5000 milliseconds.
         *
         * @param minIntervalInMillis the minimum time interval. If not set by user,
         *                            sets to [DEFAULT_MIN_LOCATION_UPDATE_TIME_IN_MILLIS]
         * @return self
         */
        fun interval(minIntervalInMillis: Long): Builder = apply {
            // Not range checked; zero or negative values are passed on unchanged.
            minTimeIntervalInMillis = minIntervalInMillis
        }

        /**
         * Specifies the minimum distance threshold for location updates by default set to 0.
         *
         * @param minDistanceInMeters the minimum distance between location request. To reset this
         * to default, set this to [DEFAULT_MIN_LOCATION_UPDATE_DISTANCE_CHANGE_IN_METERS]
         * @return self
         */
        fun distanceThreshold(minDistanceInMeters: Float): Builder = apply {
            // Not range checked; a negative distance is kept as given.
            this.minDistanceInMeters = minDistanceInMeters
        }

        /**
         * Builds [LocationRequest]
         *
         * @return [LocationRequest] instance
         */
        fun build(): LocationRequest =
            LocationRequest(minTimeIntervalInMillis, minDistanceInMeters)
    }
}
