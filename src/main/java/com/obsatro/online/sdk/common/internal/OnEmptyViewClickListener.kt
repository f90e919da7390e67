package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.myaccount.login_create_account.CreateAccountActivity

/**
 * A tap on the insights screen's empty view. kind 2 (no connection): the statistics of the chosen
 * period load again; kind 3 (not signed in): the sign-in opens, and its result reloads them.
 */
class OnEmptyViewClickListener(private val fragment: InsightsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> SpinnerDateFilter(fragment).onRefresh()
            3 -> CreateAccountActivity.launch(fragment.requireActivity(), fragment.activityResultLauncher)
        }
    }
}
