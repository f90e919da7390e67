package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.components.MyTextView

/**
 * The views of a list page with a back arrow and a title (the EV chooser's layout
 * fragment_chooser_vertical_ev), as VerticalEvChooserFragment looks them up, or of a notify-me
 * charger's row (adapter_notifications_charger_item, kind 8: delete icon, picture, name), as
 * PlugNotificationAdapter does. [kind] is the layout's number among the bindings of this form.
 */
class FavouritesChargersBinding private constructor(
    val root: LinearLayout,
    private val views: List<View>,
    val kind: Int
) {
    constructor(root: LinearLayout, arrowBackBt: ImageView, recyclerView: RecyclerView, titleTv: MyTextView, kind: Int) :
        this(root, listOf(arrowBackBt, recyclerView, titleTv), kind)

    constructor(root: LinearLayout, deleteIv: ImageView, imageIv: ImageView, nameTv: MyTextView, kind: Int) :
        this(root, listOf(deleteIv, imageIv, nameTv), kind)

    val arrowBackBt: ImageView get() = views[0] as ImageView
    val recyclerView: RecyclerView get() = views[1] as RecyclerView
    val titleTv: MyTextView get() = views[2] as MyTextView

    val deleteIv: View get() = views[0]
    val imageIv: View get() = views[1]
    val nameTv: View get() = views[2]
}
