package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The operator dialog's taps: 0 the card itself (it keeps the tap from closing the dialog), any
 * other kind closes the dialog.
 */
class OperatorClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) dialog.dismiss()
    }
}
