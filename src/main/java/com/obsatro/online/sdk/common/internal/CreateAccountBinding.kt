package com.obsatro.online.sdk.common.internal

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import com.tallerio.components.MyButton
import com.tallerio.components.MyCheckBox
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.components.extra.PasswordDetailsView

/**
 * The sign-up form's views (fragment_create_account), in the order CreateAccountFragment hands
 * them in; a is the root.
 */
class CreateAccountBinding(
    @JvmField val a: RelativeLayout,
    @JvmField val l: MyEditText,
    @JvmField val m: MyEditText,
    @JvmField val n: MyEditText,
    @JvmField val r: LinearLayoutCompat,
    @JvmField val d: ImageView,
    @JvmField val u: MyButton,
    @JvmField val e: ImageView,
    @JvmField val j: RelativeLayout,
    @JvmField val v: MyCheckBox,
    @JvmField val w: MyCheckBox,
    @JvmField val x: MyCheckBox,
    @JvmField val h: NestedScrollView,
    @JvmField val z: PasswordDetailsView,
    @JvmField val o: MyEditText,
    @JvmField val A: MyPhoneNumber,
    @JvmField val t: ImageView,
    @JvmField val f: ProgressBar,
    @JvmField val p: MyEditText,
    @JvmField val q: MyEditText,
    @JvmField val k: RelativeLayout,
    @JvmField val y: MyCheckBox,
    @JvmField val b: MyTextView,
    @JvmField val c: MyTextView,
    @JvmField val g: MyTextView,
    @JvmField val i: MyTextView,
    @JvmField val B: FrameLayout
) : FragmentInsightsBinding(q, p, A, o, y, x, w, v, g, l)
