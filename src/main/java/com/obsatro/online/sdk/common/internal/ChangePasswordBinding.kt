package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.databinding.FragmentOptionsMenuMychargersplaceBinding

/**
 * The views of a charging place's options sheet (PlaceDetailsFragment, layout
 * fragment_options_menu_mychargersplace): the root dims the screen behind the sheet (overlayLayout),
 * the place's name, the sheet's title, its edit option (closeView) and its add-a-charger button.
 */
class ChangePasswordBinding(
    private val root: RelativeLayout,
    val overlayLayout: RelativeLayout,
    val nameTv: MyTextView,
    val infoTv: MyTextView,
    val closeView: View,
    val actionBtn: MyButton
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ChangePasswordBinding =
            FragmentOptionsMenuMychargersplaceBinding.inflate(inflater, parent, false).let {
                ChangePasswordBinding(it.root, it.overlayLayout, it.nameTv, it.infoTv, it.editPlaceTv, it.addChargerTv)
            }
    }
}
