package com.tallerio.wallet.billingProfile

import android.view.View
import androidx.navigation.NavOptions
import com.tallerio.gocharge.R
import java.util.Locale

/**
 * Small helpers of the billing-profile screen.
 */
object Helper {
    object Animation {
        /**
         * Shrinks the tapped view a little and back, then runs [action].
         */
        fun animateClick(view: View, action: () -> Unit) {
            view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(50).withEndAction { action() }.start()
            }.start()
        }
    }
}

object Constants {
    /** Argument of the billing profile's edit screen: edit the stored address. */
    const val IS_EDIT_ADDRESS = "isEditAddress"
}

/**
 * A navigation that slides in from the side, as the app's other screens do.
 */
fun slideHorizontalSmallOptions(): NavOptions = NavOptions.Builder()
    .setEnterAnim(R.anim.zoom_in_left)
    .setExitAnim(R.anim.zoom_out_left)
    .build()

/**
 * The text with its first letter upper-case.
 */
fun String.capitalized(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
