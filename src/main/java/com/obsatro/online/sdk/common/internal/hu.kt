package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.NotificationsFragment

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.tallerio.wallet.WalletFragment
import kotlinx.coroutines.launch

/**
 * The app's switch listeners; a picks the screen: 4 is the notification settings' general switch, 6 is the wallet's automatic recharge switch,
 * whose new state is saved to the backend.
 */
class hu(private val b: Any, private val a: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (a) {
            // The notification settings' general switch: every notification follows it; turned on,
            // the system's permission is asked for when notifications are off there.
            4 -> {
                val fragment = b as NotificationsFragment
                fragment.notifications?.global?.enabled = isChecked
                fragment.setAllSwitches(isChecked)
                if (isChecked) fragment.requestNotificationPermission()
            }
            6 -> {
                val viewModel = (b as WalletFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.saveAutoRecharger(isChecked) }
            }
        }
    }
}
