/*
 * Captures the map into one bitmap in two passes. PixelCopy first copies the surface view's pixels
 * into an ARGB_8888 bitmap the size of the surface. On success the map view is then drawn over
 * those pixels and the bitmap goes to the caller, while copy errors reach the caller as
 * MapSnapshotException.
 */
package com.obsatro.online.sdk.map.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import com.obsatro.online.sdk.common.internal.SurfaceCopyCallbackFunction
import com.obsatro.online.sdk.common.internal.PixelCopyListener
import com.obsatro.online.sdk.map.MapView

internal class DefaultSnapshotter(
    private val mapView: MapView,
    @IdRes private val surfaceId: Int
) : Snapshotter {

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun takeSnapshot(callback: SnapshotCallback) {

        // Throws if the map view holds no SurfaceView with this id.
        val surfaceView = mapView.findViewById<SurfaceView>(surfaceId)!!

        val surfaceCopyCallback = object : SurfaceCopyCallback {
            override fun onSuccess(bitmap: Bitmap) {
                // Hide the surface while drawing the map view so the copied surface pixels stay visible
                surfaceView.alpha = 0f
                mapView.draw(Canvas(bitmap))
                surfaceView.alpha = 1f
                callback.onSuccess(bitmap)
            }

            override fun onError(message: String) {
                callback.onError(MapSnapshotException(message))
            }
        }

        // createBitmap rejects a zero width or height, so the surface must already be laid out.
        val bitmap = Bitmap.createBitmap(
            surfaceView.width,
            surfaceView.height,
            Bitmap.Config.ARGB_8888
        )

        val bitmapCallbackHolder = SurfaceCopyCallbackFunction(
            surfaceCopyCallback,
            bitmap
        )

        // Handler() takes the calling thread's Looper, so this must run on a thread that has one,
        // and the copy result is handled on that thread.
        PixelCopy.request(
            /* source = */ surfaceView,
            /* dest = */ bitmap,
            /* listener = */ PixelCopyListener(bitmapCallbackHolder),
            /* handler = */ Handler()
        )
    }

    companion object {
        const val API_NOT_SUPPORTED_EXCEPTION = "Map snapshot is only supported for API 24 and above."
    }
}
