/*
 * Turns a surface copy status code into a callback. Zero reports the bitmap as a success, and any
 * other value reports an error message.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import com.obsatro.online.sdk.map.snapshot.SurfaceCopyCallback

internal class SurfaceCopyCallbackFunction(
    private val callback: SurfaceCopyCallback,
    private val bitmap: Bitmap
) : Function1<Int, Unit> {

    override fun invoke(i: Int) {
        if (i != 0) {
            callback.onError("Couldn't create bitmap of the SurfaceView")
        } else {
            callback.onSuccess(bitmap)
        }
    }

}
