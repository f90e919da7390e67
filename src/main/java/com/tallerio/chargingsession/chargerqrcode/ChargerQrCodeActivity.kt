package com.tallerio.chargingsession.chargerqrcode

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.QrCodeStartChargingFragment
import com.obsatro.online.sdk.common.internal.ChargerQrCodeHiltActivity
import kotlinx.coroutines.launch

/**
 * Starting a session by a charger's code: the scanner (QRCodeReaderConnectionStationFragment) or
 * the typed id (IdNumberConnectionFragment) looks the charger up; the charger found opens
 * QrCodeStartChargingFragment, a code that names none shows the app's message.
 */
class ChargerQrCodeActivity : ChargerQrCodeHiltActivity() {

    val viewModel: ChargerQrCodeViewModel by viewModels()

    companion object {}

    /**
     * The Bundle holds saved state and is null on first creation.
     */
    override fun onCreate(intent: Bundle?) {
        super.onCreate(intent)
        setContentView(R.layout.activity_charger)
        if (intent == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, QRCodeReaderConnectionStationFragment())
                .commit()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { state ->
                    when (state) {
                        is ChargerQrCodeViewModel.UiState.Success -> {
                            viewModel.select(state.charger ?: return@collect)
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.nav_host_fragment, QrCodeStartChargingFragment())
                                .addToBackStack(null)
                                .commit()
                        }
                        is ChargerQrCodeViewModel.UiState.ShowError -> {
                            Analytics.showToast(this@ChargerQrCodeActivity, state.message)
                            // The scanner paused on the code it looked up: it scans again.
                            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? QRCodeReaderConnectionStationFragment)?.resumeScanning()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
