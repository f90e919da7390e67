package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tallerio.myaccount.EditAccountFragment
import java.io.ByteArrayOutputStream

/**
 * The edit-account screen's results: 0 a photo from the camera, 1 a picture from the gallery (both
 * become the user's image, shown at once and sent with the next save), 2 the camera permission
 * (granted: the camera opens).
 */
class EditAccountResultCallback<T>(private val fragment: EditAccountFragment, private val index: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (index) {
            0, 1 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode != Activity.RESULT_OK) return
                val data = activityResult.data ?: return
                val bitmap = data.extras?.get("data") as? Bitmap
                    ?: data.data?.let { uri ->
                        fragment.requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    } ?: return
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                fragment.viewModel.user.value?.setImageContent(
                    "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                fragment.binding.photoIv.setImageBitmap(bitmap)
            }
            2 -> if (result == true) fragment.binding.imageLl.performClick()
        }
    }
}
