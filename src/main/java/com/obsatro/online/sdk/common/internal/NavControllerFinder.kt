/*
 * Finds the NavController stored on a view under the nav_controller_view_tag id, either directly
 * or behind a WeakReference. A cleared reference or any other tag gives null.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.gocharge.R
import java.lang.ref.WeakReference
import androidx.navigation.NavController

internal object NavControllerFinder : Function1<View, NavController?> {
    override fun invoke(p1: View): NavController? {
        return when (val tag = p1.getTag(R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> tag.get() as? NavController
            is NavController -> tag
            else -> null
        }
    }
}
