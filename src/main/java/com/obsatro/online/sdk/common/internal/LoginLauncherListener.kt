/*
 * Opens LoginWebViewActivity through the fragment's loginLauncher whenever onUpdate fires.
 * requireActivity throws if the fragment is not attached.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import com.tallerio.myaccount.AccountDetailsFragment
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import com.tallerio.objects.GenericListener

/**
 * Listener for launching the Login Web View
 */
class LoginLauncherListener(val fragment: AccountDetailsFragment) : GenericListener {
    override fun onUpdate() {
        val intent = Intent(fragment.requireActivity(), LoginWebViewActivity::class.java)
        fragment.loginLauncher.launch(intent)
    }
}
