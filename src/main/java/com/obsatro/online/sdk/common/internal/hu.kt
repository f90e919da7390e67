package com.obsatro.online.sdk.common.internal

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.tallerio.wallet.WalletFragment
import kotlinx.coroutines.launch

/**
 * The app's switch listeners; a picks the screen: 6 is the wallet's automatic recharge switch,
 * whose new state is saved to the backend.
 */
class hu(private val b: Any, private val a: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (a) {
            6 -> {
                val viewModel = (b as WalletFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.saveAutoRecharger(isChecked) }
            }
        }
    }
}
