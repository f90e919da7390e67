package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.NotificationsFragment

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.tallerio.wallet.WalletFragment
import kotlinx.coroutines.launch

/**
 * The app's switch listeners; kind picks the screen: 4 is the notification settings' general switch, 6 is the wallet's automatic recharge switch,
 * whose new state is saved to the backend.
 */
class SettingSwitchListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // The notification settings' general switch: every notification follows it; turned on,
            // the system's permission is asked for when notifications are off there.
            4 -> {
                val fragment = target as NotificationsFragment
                fragment.notifications?.global?.enabled = isChecked
                fragment.setAllSwitches(isChecked)
                if (isChecked) fragment.requestNotificationPermission()
            }
            6 -> {
                val viewModel = (target as WalletFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.saveAutoRecharger(isChecked) }
            }
        }
    }
}
