package com.obsatro.online.sdk.common.internal

/**
 * EvsActivity's injector, which its context listener asks the activity component for.
 */
interface EvsActivityInjector {
    fun injectEvsActivity()
}
