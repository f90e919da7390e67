package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tallerio.gocharge.databinding.DialogPlaceOptionsBinding

/**
 * The options of a charging place (argument "var1"): editing it hands the place to the callback
 * (MyChargersFragment's ChargerPlaceCallback opens it in the place form); cancel closes the dialog.
 */
class PlaceOptionsDialog : DialogFragment() {
    var callback: EvCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPlaceOptionsBinding.inflate(inflater, container, false).also { binding ->
            binding.editPlaceTv.setOnClickListener {
                callback?.onResult(arguments?.getSerializable("var1"))
                dismiss()
            }
            binding.cancelBt.setOnClickListener { dismiss() }
        }.root
}
