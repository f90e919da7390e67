package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tallerio.gocharge.databinding.DialogPlaceOptionsBinding

/**
 * The options of a charging place (argument "var1"): editing it or adding a charger to it hands
 * the place with the option's view to the callback (MyChargersFragment's ChargerPlaceCallback
 * opens the place form or the charger form); cancel closes the dialog.
 */
class PlaceOptionsDialog : DialogFragment() {
    var callback: EvCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPlaceOptionsBinding.inflate(inflater, container, false).also { binding ->
            listOf(binding.editPlaceTv, binding.addChargerTv).forEach { option ->
                option.setOnClickListener {
                    callback?.onResult(arguments?.getSerializable("var1") to option.id)
                    dismiss()
                }
            }
            binding.cancelBt.setOnClickListener { dismiss() }
        }.root
}
