package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.view.View
import com.tallerio.myaccount.login_create_account.CreateAccountFragment

/**
 * The sign-up form's clicks: 0 the photo, which asks for the camera first.
 */
class as0(private val fragment: CreateAccountFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
