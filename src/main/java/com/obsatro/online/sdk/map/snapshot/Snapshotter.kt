package com.obsatro.online.sdk.map.snapshot

import androidx.annotation.Keep

/**
 * Takes image snapshots of the map.
 */
@Keep
interface Snapshotter {
    /**
     * Allows to take a snapshot of the map.
     *
     * @param callback receives the snapshot result, see [SnapshotCallback]
     */
    fun takeSnapshot(callback: SnapshotCallback)
}
