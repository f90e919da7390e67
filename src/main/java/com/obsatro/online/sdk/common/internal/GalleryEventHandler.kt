/*
 * Handles activity results for the add/edit charger fragment, choosing its behavior by the type
 * fixed at construction. Type 0 adds the bitmap from the result as a photo, types 1 and 2 update
 * the address, and any other type checks camera permission.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager

class GalleryEventHandler(private val type: Int, private val fragment: AddEditChargerFragment) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?){
        when(type) {
            0 -> {
                fragment.run {
                    // Type 0 expects an ActivityResult, and any other result object makes this
                    // cast throw.
                    val activityResult = result as ActivityResult
                    binding!!.imagesTv.visibility = View.VISIBLE
                    val mImageBitmap: Bitmap? =
                        getBitmapFromResult(context, activityResult.resultCode, activityResult.data)
                    // A null bitmap leaves the photo list unchanged, although the images label has
                    // already been made visible.
                    mImageBitmap?.apply {
                        (binding!!.photoRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            0,
                            20
                        )
                        encodeBitmap(this)?.let { photo ->
                            adapterPhotos.photos.apply {
                                // Inserting at size - 1 keeps the existing last entry last: with
                                // three entries, the photo lands at index 2 and the old last entry
                                // moves to index 3.
                                add(
                                    size - 1,
                                    photo
                                )
                            }
                            adapterPhotos.notifyDataSetChanged()
                        }
                    }
                }
            }
            1 -> {
                if (result as Boolean) {
                    fragment.updateAddressFromCharger()
                }
            }
            2 -> {
                fragment.updateAddressFromCharger()
            }
            else -> {
                fragment.checkCameraPermission()
            }
        }
    }
}
