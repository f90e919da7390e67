package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.components.MyTextView

/**
 * The views of a list page with a back arrow and a title (the EV chooser's layout
 * fragment_chooser_vertical_ev), as VerticalEvChooserFragment looks them up. [kind] is the
 * layout's number among the bindings of this form.
 */
class FavouritesChargersBinding(
    val root: LinearLayout,
    val arrowBackBt: ImageView,
    val recyclerView: RecyclerView,
    val titleTv: MyTextView,
    val kind: Int
)
