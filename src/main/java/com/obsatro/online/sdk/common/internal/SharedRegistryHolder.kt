package com.obsatro.online.sdk.common.internal

object SharedRegistryHolder {

    /**
     * Exposed as Lazy. Each registry is created on first value access, as a separate instance.
     */
    val primaryRegistry = lazy {
        MutableFleetState<Any>()
    }

    val secondaryRegistry = lazy {
        MutableFleetState<Any>()
    }

}
