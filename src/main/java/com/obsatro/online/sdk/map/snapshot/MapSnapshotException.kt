package com.obsatro.online.sdk.map.snapshot

import androidx.annotation.Keep

/**
 * API access to map snapshot has failed.
 */
@Keep
class MapSnapshotException(message: String) : Exception(message)
