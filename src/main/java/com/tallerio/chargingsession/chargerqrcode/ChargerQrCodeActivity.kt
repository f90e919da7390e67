package com.tallerio.chargingsession.chargerqrcode

import android.os.Bundle

import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.w42

class ChargerQrCodeActivity : w42() {

    companion object {}

    /**
     * The Bundle holds saved state and is null on first creation.
     */
    override fun onCreate(intent: Bundle?) {
        super.onCreate(intent)
        setContentView(R.layout.activity_charger)
    }
}
