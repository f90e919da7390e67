package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.obsatro.online.sdk.map.MapView
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhoneNumber

/**
 * The views of two layouts, in the order their screens hand them in: the new phone number's
 * (ChangePhoneNumberFragment) and the map picker's (MapPikerFragment, whose variant it is handed
 * too). a is the root, which b() returns.
 */
class PhoneNumberOrMapPickerBinding {
    @JvmField val a: View
    @JvmField val b: View
    @JvmField val c: View
    @JvmField val d: View?
    @JvmField val e: View
    @JvmField val f: View
    @JvmField val g: View?
    @JvmField val variant: Int

    constructor(
        root: RelativeLayout, arrowBackBt: ImageView, linearLayout7: LinearLayout, phoneNumberEt: MyPhoneNumber,
        saveBt: MyButton, touchInterceptor: FrameLayout
    ) {
        a = root; b = phoneNumberEt; c = arrowBackBt; d = linearLayout7; e = touchInterceptor; f = saveBt; g = null
        variant = 0
    }

    constructor(
        root: ConstraintLayout, arrowBackBt: ImageView, guideline4: Guideline, mapView: MapView, markPikerIv: ImageView,
        okBt: MyButton, variant: Int
    ) {
        a = root; b = mapView; c = guideline4; d = null; e = arrowBackBt; f = markPikerIv; g = okBt
        this.variant = variant
    }

    fun b(): View = a

    /** The phone-number screen's field and button. */
    val phoneNumber: MyPhoneNumber get() = b as MyPhoneNumber
    val button: MyButton get() = f as MyButton
}
