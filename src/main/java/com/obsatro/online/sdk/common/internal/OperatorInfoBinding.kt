package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.tallerio.components.MyTextView

/**
 * The operator dialog's views (dialog_operator_info), as OperatorInfoDialog binds them: the card,
 * its close and info icons, and the e-mail and phone rows with their texts.
 */
class OperatorInfoBinding(
    @JvmField val root: LinearLayout,
    @JvmField val cardLayout: CardView,
    @JvmField val closeIv: ImageView,
    @JvmField val emailTv: MyTextView,
    @JvmField val infoIv: ImageView,
    @JvmField val emailLayout: LinearLayout,
    @JvmField val phoneLayout: LinearLayout,
    @JvmField val linearLayout22: LinearLayout,
    @JvmField val phoneTv: MyTextView,
    @JvmField val rootView: LinearLayout,
    @JvmField val divider: View
)
