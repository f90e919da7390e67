package com.obsatro.online.sdk.common.internal

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView

/**
 * The views of ChargerOptionsFragment's sheet (layout fragment_options_menu_mychargersplace_charger),
 * as the fragment looks them up; the root is also the layout that dims the screen behind the sheet.
 */
class ChargerOptionsBinding(
    private val root: RelativeLayout,
    val cancelBt: MyButton,
    val nameTv: MyTextView,
    val option1Tv: MyTextView,
    val option2Tv: MyTextView,
    val option3Tv: MyTextView,
    val progressBar: ProgressBar,
    val rootLayout: RelativeLayout
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root
}
