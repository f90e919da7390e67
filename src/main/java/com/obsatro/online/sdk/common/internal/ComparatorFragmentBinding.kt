package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.innovattic.rangeseekbar.RangeSeekBar
import com.tallerio.components.DayHourPiker
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyTextView

/**
 * The views of the price comparator's layout (fragment_comparator) that ComparatorFragment binds.
 */
class ComparatorFragmentBinding(
    val root: ConstraintLayout,
    val arrowBackBt: ImageView,
    val contentDetailsLl: LinearLayout,
    val horizontalViewH: HorizontalSelectItems,
    val linearLayoutCompat2: LinearLayoutCompat,
    val pikerDateStart: DayHourPiker,
    val progressBar: ProgressBarBinding,
    val recyclerViewResultPricesRv: RecyclerView,
    val scrollView2: ScrollView,
    val seekbar: RangeSeekBar,
    val timeTv: MyTextView,
    val titleTv: MyTextView,
    val viewAddChargerInc: AddChargerIncludeBinding
)
