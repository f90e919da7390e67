package com.obsatro.online.sdk.map.snapshot

import android.graphics.Bitmap

/**
 * Callback for pixel copy request
 */
internal interface SurfaceCopyCallback {
    fun onSuccess(bitmap: Bitmap)
    /**
     * Receives a plain message; DefaultSnapshotter wraps it in MapSnapshotException.
     */
    fun onError(message: String)
}
