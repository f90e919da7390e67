package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.tallerio.components.MyTextView

/**
 * The comparator's "add a charger" card (the price card's layout, included in fragment_comparator):
 * the views the comparator sets.
 */
class AddChargerIncludeBinding(
    val deleteIv: ImageView,
    val labelAmountByEnergyTv: MyTextView,
    val labelAmountByTimeTv: MyTextView,
    val labelTotalTv: MyTextView,
    val rootView: CardView,
    val tariffTv: MyTextView
)
