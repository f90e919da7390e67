package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.tallerio.myaccount.login_create_account.CreateAccountFragment

object CoroutineBuilders {
    /**
     * The sign-up photo's camera intent once the camera is allowed; until then the fragment asks
     * for it (its answer opens the camera, CreateAccountCallbacks) and there is no intent to launch.
     */
    @JvmStatic
    fun createIntent(fragment: CreateAccountFragment, request: Intent): Intent? {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED) return request
        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        return null
    }
}
