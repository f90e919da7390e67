package com.obsatro.online.sdk.map.snapshot

/**
 * Allows to take a snapshot of the map.
 */
interface SnapshotService {

    /**
     * Allows to set own map snapshotter implementation.
     */
    fun setSnapshotter(snapshotter: Snapshotter)

    /**
     * Allows to take a snapshot of the TomTom Map in a form of bitmap.
     *
     * @param callback to be invoked when the snapshot is created or
     * throwable is thrown.
     *
     * @see android.graphics.Bitmap
     */
    fun takeSnapshot(callback: SnapshotCallback)
}
