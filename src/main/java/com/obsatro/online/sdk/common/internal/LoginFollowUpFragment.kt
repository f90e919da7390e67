package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.ChangePhoneNumberFragment

/**
 * The step after a partial sign-in (the phone number); the app's own phone-number screen does it.
 */
typealias LoginFollowUpFragment = ChangePhoneNumberFragment
