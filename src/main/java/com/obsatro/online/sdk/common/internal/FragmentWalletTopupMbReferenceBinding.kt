/*
 * Holds the views of the MB reference top-up screen so that code reaches them by field instead of
 * by id lookup. The root LinearLayout is private and is exposed only through ViewBinding's
 * getRoot.
 */
package com.obsatro.online.sdk.common.internal

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView

/**
 * The views of fragment_wallet_topup_mb_reference that WalletTopupMbReferenceFragment keeps.
 */
class FragmentWalletTopupMbReferenceBinding(
    private val rootView: LinearLayout,
    val amountTv: MyTextView,
    val arrowBackBt: ImageView,
    val contentSendSmsLl: LinearLayout,
    val contentTrySendSmsLl: LinearLayout,
    val entityIv: ImageView,
    val entityTv: MyTextView,
    val phoneNumberMbnEt: MyPhoneNumber,
    val progressBar: ProgressBar,
    val referenceIv: ImageView,
    val referenceTv: MyTextView,
    val saveBt: MyButton,
    val sendSmsIv: ImageView,
) : ViewBinding {
    /**
     * Declared as LinearLayout rather than View, so callers can use layout methods on the root
     * without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
