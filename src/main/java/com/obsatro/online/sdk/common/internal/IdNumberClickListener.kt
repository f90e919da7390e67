package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * The clicks of IdNumberConnectionFragment: 0 goes back to the scanner, 1 looks the typed id up.
 */
class IdNumberClickListener(private val fragment: IdNumberConnectionFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> {
                val id = fragment.binding?.idNumberEt?.getInputText()?.trim() ?: return
                fragment.viewModel.getChargerInfoQrCode(id)
            }
        }
    }
}
