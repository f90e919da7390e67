package com.obsatro.online.sdk.common.internal

import com.tallerio.components.MyCheckBox
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView

/**
 * The sign-up form's views under the names its click class (AccountActionClickListener) reads:
 * the fields it checks, the licence boxes, the bad-password hint and the card number.
 */
open class FragmentInsightsBinding(
    @JvmField val nameInput: MyEditText,
    @JvmField val emailInput: MyEditText,
    @JvmField val phoneInput: MyPhoneNumber,
    @JvmField val passwordInput: MyEditText,
    @JvmField val licenseAgreementCheckBox: MyCheckBox,
    @JvmField val licenseServicesCheckBox: MyCheckBox,
    @JvmField val licenseProductsCheckBox: MyCheckBox,
    @JvmField val licenseMarketingCheckBox: MyCheckBox,
    @JvmField val textPassIncTv: MyTextView,
    @JvmField val cardNumberInput: MyEditText
)
