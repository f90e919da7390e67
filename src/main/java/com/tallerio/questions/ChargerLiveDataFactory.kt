package com.tallerio.questions

import com.tallerio.api.model.Charger
import com.obsatro.online.sdk.common.internal.uk3

/**
 * The lazy delegate calls this only once per view model, so each view model gets its own instance.
 */
internal object ChargerLiveDataFactory: () -> uk3<Charger> {
    override fun invoke(): uk3<Charger> {
        return uk3()
    }

}
