package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.tallerio.components.MyTextView

/**
 * The views of AvailabilityDialogFragment (layout dialog_availability), as the fragment looks them
 * up: the availability's kind, the card with its close icon, and each weekday's hours.
 */
class ComparatorFragmentBinding(
    private val root: LinearLayout,
    val availabilityTypeTv: MyTextView,
    val cardView2: CardView,
    val closeIv: ImageView,
    val contentLl: LinearLayout,
    val timeFridayTv: MyTextView,
    val timeMondayTv: MyTextView,
    val timeSaturdayTv: MyTextView,
    val timeSundayTv: MyTextView,
    val timeThursdayTv: MyTextView,
    val timeTuesdayTv: MyTextView,
    val timeWednesdayTv: MyTextView,
    val view: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
