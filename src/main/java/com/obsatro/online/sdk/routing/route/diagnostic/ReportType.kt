package com.obsatro.online.sdk.routing.route.diagnostic

import androidx.annotation.Keep

/**
 * Type of information that will be downloaded from API.
 */
@Keep
enum class ReportType {

    /**
     * Doesn't send any extra information.
     */
    NONE,
    /**
     * Send extra data about request settings.
     */
    EFFECTIVE_SETTINGS
}
