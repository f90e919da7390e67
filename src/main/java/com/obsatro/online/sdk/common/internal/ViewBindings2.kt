package com.obsatro.online.sdk.common.internal

import android.app.Activity
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import java.util.Date

/**
 * Screen openers the app's fragments share.
 */
object ViewBindings2 {
    /**
     * Opens a priced charge's tariff details. The details dialog (TariffMobieFragment with its view
     * model's tariff requests) is not in the build yet, so nothing opens.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openTariffDetails(
        activity: Activity?, ev: Ev?, contract: Contract?, selectedPlan: String?, charger: Charger?,
        plug: Plug?, minutes: Double?, energy: Double?, percentage: Double?, startDate: Date?
    ) {
    }
}
