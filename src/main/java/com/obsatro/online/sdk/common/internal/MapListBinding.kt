package com.obsatro.online.sdk.common.internal

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv

/**
 * The map list's views (fragment_map_list), as MapListFragment binds them.
 */
class MapListBinding(
    val root: ConstraintLayout,
    val distanceTv: MyTextView,
    val linearLayout39: CardView,
    val listChargerIv: ImageView,
    val loadingLv: LottieAnimationView,
    val priceTv: MyTextView,
    val progressBar: ProgressBarBinding,
    val relevanceTv: MyTextView,
    val selectEvComp: SelectEv,
    val viewItemPager: ViewPager
)
