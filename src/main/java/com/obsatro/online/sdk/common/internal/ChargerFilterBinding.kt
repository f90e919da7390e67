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
 * A charger's full details page (fragment_charger_point_details), as ChargerPointDetailsFragment binds
 * it by hand.
 */
class ChargerFilterBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val addNewPhotoIv: ImageView,
    @JvmField val addressTv: MyTextView,
    @JvmField val availabilityTv: MyTextView,
    @JvmField val backCustomChargerIv: ImageView,
    @JvmField val backgroundImageContractRr: RelativeLayout,
    @JvmField val bookBt: MyButton,
    @JvmField val bottomButtonsLl: LinearLayout,
    @JvmField val bottomSheetLogin: ConstraintLayout,
    @JvmField val chargeNowTv: MyTextView,
    @JvmField val chargerIdentifierTv: MyTextView,
    @JvmField val chargerInfoTv: MyTextView,
    @JvmField val chargerManufacturerTv: MyTextView,
    @JvmField val chargerModelTv: MyTextView,
    @JvmField val chargingSchedulingPikerDateEnd: DayHourPiker,
    @JvmField val chargingSchedulingPikerDateStart: DayHourPiker,
    @JvmField val closeIv: ImageView,
    @JvmField val contentChargingSchedulingPikerLl: LinearLayout,
    @JvmField val contentVehiclesLl: LinearLayout,
    @JvmField val customBtLl: LinearLayout,
    @JvmField val customChargeLl: LinearLayout,
    @JvmField val customChargeTv: MyTextView,
    @JvmField val customChargerBt: MyButton,
    @JvmField val detailsOccupiedTv: LinearLayout,
    @JvmField val estimateCostLl: LinearLayout,
    @JvmField val heartIv: ImageView,
    @JvmField val horizontalSelectItems: HorizontalSelectItems,
    @JvmField val iconStatusNotifyIv: ImageView,
    @JvmField val idConnectionStationTv: MyTextView,
    @JvmField val imageContractIv: ImageView,
    @JvmField val imageGreenChargingIv: ImageView,
    @JvmField val imageKwhIv: ImageView,
    @JvmField val imageLowerTariffPeriodIv: ImageView,
    @JvmField val imageMoneyIv: ImageView,
    @JvmField val imageSchedulingIv: ImageView,
    @JvmField val imageTimeIv: ImageView,
    @JvmField val infoAvailabilityIv: ImageView,
    @JvmField val infoEstimateCoatIv: ImageView,
    @JvmField val infoNotifyTv: MyTextView,
    @JvmField val infoOperatorIv: ImageView,
    @JvmField val itemContractEvLl: LinearLayout,
    @JvmField val itemContractll: LinearLayout,
    @JvmField val itemParkingLl: LinearLayout,
    @JvmField val itemPointInterestLl: LinearLayout,
    @JvmField val itemSpendOnlyMoneyLl: LinearLayout,
    @JvmField val itemVehiclesLl: LinearLayout,
    @JvmField val kwhTv: MyTextView,
    @JvmField val layoutMoreDetailsLl: LinearLayout,
    @JvmField val moreLessTv: MyTextView,
    @JvmField val moreMenuBt: ImageView,
    @JvmField val nameCarTv: MyTextView,
    @JvmField val nameContractTv: MyTextView,
    @JvmField val navigationIv: ImageView,
    @JvmField val nestedScrollView: NestedScrollView,
    @JvmField val networkTv: MyTextView,
    @JvmField val numberPikerMinNp: NumberPicker,
    @JvmField val numberPikerSpendNp: NumberPicker,
    @JvmField val numberPikerkWhNp: NumberPicker,
    @JvmField val operatorTv: MyTextView,
    @JvmField val parkingIv: ImageView,
    @JvmField val photoIv: ImageView,
    @JvmField val photoViewMpv: MyPhotoView,
    @JvmField val placeHolderChargerIV: ImageView,
    @JvmField val pointInfoLl: LinearLayout,
    @JvmField val priceProgressBar: ProgressBar,
    @JvmField val priceTv: MyTextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val radioChargingSchedulingRb: RadioButton,
    @JvmField val radioGreenChargingRb: RadioButton,
    @JvmField val radioLowerTariffPeriodRb: RadioButton,
    @JvmField val radioMinRb: RadioButton,
    @JvmField val radioSpendOnyMoneyRb: RadioButton,
    @JvmField val radiokWhRb: RadioButton,
    @JvmField val ratingb: MaterialRatingBar,
    @JvmField val reportIssueLl: LinearLayout,
    @JvmField val seekbarPriceRangeSb: RangeSeekBar,
    @JvmField val selectEvComp: SelectEv,
    @JvmField val timeToGoConnectionStationTv: MyTextView,
    @JvmField val timeTv: MyTextView,
    @JvmField val view55: View,
    @JvmField val viewItemPager: ViewPager
)
