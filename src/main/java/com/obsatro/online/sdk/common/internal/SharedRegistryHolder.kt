package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.MutableLiveData

object SharedRegistryHolder {

    /**
     * Exposed as Lazy. Each registry is created on first value access, as a separate instance:
     * the first carries a running session's new values (ChargingSessionData), the second the id
     * of a session that ended.
     */
    val primaryRegistry = lazy {
        MutableLiveData<Any>()
    }

    val secondaryRegistry = lazy {
        MutableLiveData<Any>()
    }

}
