package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tallerio.myaccount.login_create_account.CreateAccountFragment
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * The sign-up form's callbacks: 0 the camera permission's answer (granted: the camera), 1 the
 * camera's picture (encoded for the account), 2 and 3 the keyboard opening or closing (the form is
 * read again and the create button follows it).
 */
class CreateAccountCallbacks<T>(private val fragment: CreateAccountFragment, private val action: Int) :
    ActivityResultCallback<T>, KeyboardVisibilityEventListener {
    override fun onActivityResult(result: T) {
        when (action) {
            0 -> if (result == true) fragment.intentLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            1 -> ((result as ActivityResult).data?.extras?.get("data") as? Bitmap)?.let {
                fragment.ImageEncodingTask(it).execute()
                fragment.binding?.t?.setImageBitmap(it)
            }
        }
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        val binding = fragment.binding ?: return
        fragment.fillUser()
        binding.u.isEnabled = fragment.isFormValid()
    }
}
