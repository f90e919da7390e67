package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The views of the charger details panel (layout fragment_charger_details) that
 * ChargerDetailsFragment reads, as its onCreateView looks them up.
 */
class ChargerDetailsBinding(
    val root: ConstraintLayout,
    val addressTv: MyTextView,
    val backgroundImageContractRr: RelativeLayout,
    val backgroundView: View,
    val bottomSheetLogin: ConstraintLayout,
    val chargeBt: MyButton,
    val contentDetails: ConstraintLayout,
    val detailsOccupiedTv: LinearLayout,
    val estimatePriceTv: MyTextView,
    val heartIv: ImageView,
    val horizontalSelectItems: HorizontalSelectItems,
    val iconStatusNotifyIv: ImageView,
    val idConnectionStationTv: MyTextView,
    val imageContractIv: ImageView,
    val infoEstimateCoatLl: LinearLayout,
    val infoNotifyTv: MyTextView,
    val infoTariffRootViewLl: LinearLayout,
    val navigationIv: ImageView,
    val photoIv: ImageView,
    val powerTv: MyTextView,
    val progressBar: ProgressBar,
    val ratingb: MaterialRatingBar,
    val selectEvComp: SelectEv,
    val selectedMarkerIv: ImageView,
    val simulatorLl: LinearLayout,
    val timeToGoConnectionStationTv: MyTextView,
    val wrongBehaviorStationLl: LinearLayout,
    val wrongBehaviorStationV: View
) {
    /**
     * The charge button under the names the panel's click class (ChargerClickListener) and its
     * notify-me collector give it, and the EV selector under the click class's name.
     */
    val notifyMeButton: MyButton get() = chargeBt
    val bookButton: MyButton get() = chargeBt
    val evSelector: SelectEv get() = selectEvComp
}
