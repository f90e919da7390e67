package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.dropin.service.DropInService
import com.tallerio.AppComponent
import com.tallerio.wallet.adyen.extra.DropinService

/**
 * Hilt base of the card drop-in's service (DropinService): injects its database from the app's
 * component once, when the service is created.
 */
abstract class DropinHiltService : DropInService() {
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            (this as DropinService).dataBse = AppComponent.get(applicationContext).database
        }
        super.onCreate()
    }
}
