package com.obsatro.online.sdk.map.snapshot

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * Receives the result of a map snapshot.
 */
@Keep
interface SnapshotCallback {

    /**
     * Called when a map snapshot is invoked successfully.
     *
     * @param bitmap A non-null bitmap map snapshot.
     */
    fun onSuccess(bitmap: Bitmap)

    /**
     * Called when take snapshot has failed.
     *
     * @param throwable the error occurred interacting with the API
     */
    fun onError(throwable: Throwable)
}
