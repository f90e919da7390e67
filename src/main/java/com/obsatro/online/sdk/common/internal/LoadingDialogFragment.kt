/*
 * Shows a loading layout in a dialog with a transparent window background that the user cannot
 * cancel.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tallerio.gocharge.R

class LoadingDialogFragment : BaseDialogFragment() {
    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog and its window must already exist when onCreateView runs, or the !! calls throw.
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )
        // Back presses and outside touches cannot dismiss it, so the owner must close it.
        isCancelable = false
        return inflater.inflate(R.layout.loading, container, false)
    }
}
