package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.navigation.Navigation
import com.tallerio.gocharge.R

/**
 * The edit-account screen's links to the screens that change what the form shows read-only: m
 * the phone number, n and o the e-mail (its field and its link), p the password.
 */
object u7 {
    @JvmField
    val m = View.OnClickListener {
        Navigation.findNavController(it).navigate(R.id.action_editAccountFragment_to_changePhoneNumberFragment)
    }

    @JvmField
    val n = View.OnClickListener {
        Navigation.findNavController(it).navigate(R.id.action_editAccountFragment_to_changeEmailFragment)
    }

    @JvmField
    val o = n

    @JvmField
    val p = View.OnClickListener {
        Navigation.findNavController(it).navigate(R.id.action_editAccountFragment_to_changePasswordFragment)
    }
}
