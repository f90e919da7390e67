package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.databinding.EmptyViewBinding

/**
 * The views of ActualStatusFragment's layout (fragment_actual_status), looked up once.
 */
class ViewBindingHolder(
    val chargerPercentageRl: RelativeLayout,
    val contentLl: NestedScrollView,
    val currencyTv: MyTextView,
    val durationTv: MyTextView,
    val emptyViewI: EmptyViewBinding,
    val energySuppliedTextInfoTv: MyTextView,
    val energyTv: MyTextView,
    val imageInfoInstantPowerIv: ImageView,
    val imageInfoSpentIv: ImageView,
    val imageView13: ImageView,
    val imageView14: ImageView,
    val insertKmTv: MyTextView,
    val instantPowerCv: CardView,
    val instantPowerInfoTv: MyTextView,
    val instantPowerTv: MyTextView,
    val itemTariffCv: CardView,
    val messageInfoSessionTv: MyTextView,
    val noPercentageLl: LinearLayout,
    val percentageTv: MyTextView,
    val progressI: LinearLayoutCompat,
    val progressChargerBar: ProgressBar,
    val spentPriceInfoTv: MyTextView,
    val spentPriceTv: MyTextView,
    val stopBt: MyButton,
    val root: SwipeRefreshLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tabDots: TabLayout,
    val timeLeftTv: MyTextView,
    val unlockCableTv: MyTextView,
    val viewItemPager: ViewPager,
    val viewLineView: View,
)
