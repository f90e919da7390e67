package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.innovattic.rangeseekbar.RangeSeekBar
import com.tallerio.components.DayHourPiker
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhotoView
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * A charger's full details page (fragment_charger_point_details), as ChargerDetailsFragment2 binds
 * it by hand.
 */
class ChargerFilterBinding(
    val root: ConstraintLayout,
    val addNewPhotoIv: ImageView,
    val addressTv: MyTextView,
    val availabilityTv: MyTextView,
    val backCustomChargerIv: ImageView,
    val backgroundImageContractRr: RelativeLayout,
    val bookBt: MyButton,
    val bottomButtonsLl: LinearLayout,
    val bottomSheetLogin: ConstraintLayout,
    val chargeNowTv: MyTextView,
    val chargerIdentifierTv: MyTextView,
    val chargerInfoTv: MyTextView,
    val chargerManufacturerTv: MyTextView,
    val chargerModelTv: MyTextView,
    val chargingSchedulingPikerDateEnd: DayHourPiker,
    val chargingSchedulingPikerDateStart: DayHourPiker,
    val closeIv: ImageView,
    val contentChargingSchedulingPikerLl: LinearLayout,
    val contentVehiclesLl: LinearLayout,
    val customBtLl: LinearLayout,
    val customChargeLl: LinearLayout,
    val customChargeTv: MyTextView,
    val customChargerBt: MyButton,
    val detailsOccupiedTv: LinearLayout,
    val estimateCostLl: LinearLayout,
    val heartIv: ImageView,
    val horizontalSelectItems: HorizontalSelectItems,
    val iconStatusNotifyIv: ImageView,
    val idConnectionStationTv: MyTextView,
    val imageContractIv: ImageView,
    val imageGreenChargingIv: ImageView,
    val imageKwhIv: ImageView,
    val imageLowerTariffPeriodIv: ImageView,
    val imageMoneyIv: ImageView,
    val imageSchedulingIv: ImageView,
    val imageTimeIv: ImageView,
    val infoAvailabilityIv: ImageView,
    val infoEstimateCoatIv: ImageView,
    val infoNotifyTv: MyTextView,
    val infoOperatorIv: ImageView,
    val itemContractEvLl: LinearLayout,
    val itemContractll: LinearLayout,
    val itemParkingLl: LinearLayout,
    val itemPointInterestLl: LinearLayout,
    val itemSpendOnlyMoneyLl: LinearLayout,
    val itemVehiclesLl: LinearLayout,
    val kwhTv: MyTextView,
    val layoutMoreDetailsLl: LinearLayout,
    val moreLessTv: MyTextView,
    val moreMenuBt: ImageView,
    val nameCarTv: MyTextView,
    val nameContractTv: MyTextView,
    val navigationIv: ImageView,
    val nestedScrollView: NestedScrollView,
    val networkTv: MyTextView,
    val numberPikerMinNp: NumberPicker,
    val numberPikerSpendNp: NumberPicker,
    val numberPikerkWhNp: NumberPicker,
    val operatorTv: MyTextView,
    val parkingIv: ImageView,
    val photoIv: ImageView,
    val photoViewMpv: MyPhotoView,
    val placeHolderChargerIV: ImageView,
    val pointInfoLl: LinearLayout,
    val priceProgressBar: ProgressBar,
    val priceTv: MyTextView,
    val progressBar: ProgressBar,
    val radioChargingSchedulingRb: RadioButton,
    val radioGreenChargingRb: RadioButton,
    val radioLowerTariffPeriodRb: RadioButton,
    val radioMinRb: RadioButton,
    val radioSpendOnyMoneyRb: RadioButton,
    val radiokWhRb: RadioButton,
    val ratingb: MaterialRatingBar,
    val reportIssueLl: LinearLayout,
    val seekbarPriceRangeSb: RangeSeekBar,
    val selectEvComp: SelectEv,
    val timeToGoConnectionStationTv: MyTextView,
    val timeTv: MyTextView,
    val view55: View,
    val viewItemPager: ViewPager
)
