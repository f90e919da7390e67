/*
 * Dispatches a login-screen tap by the action given at construction. Any action other than 0
 * starts the login flow.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.navigation.Navigation
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.FragmentLogin

/**
 * The login screen's clicks: 0 opens the forgotten-password screen, 1 logs in.
 */
class PasswordLoginClickListener(private val fragment: FragmentLogin, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The nav controller is found from the tapped view, which must sit inside a NavHost.
            0 -> Navigation.findNavController(view).navigate(R.id.forgotPasswordFragment)
            else -> FragmentLogin.startLoginFlow(fragment)
        }
    }
}
