package com.obsatro.online.sdk.common.internal

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The intent that lets the user pick a picture from the gallery (another app); null while the
 * fragment is detached. requestCode names the request to the caller.
 */
fun createGalleryIntent(fragment: Fragment, requestCode: Int): Intent? {
    if (fragment.context == null) return null
    return Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra("requestCode", requestCode)
}
