package com.obsatro.online.sdk.common.internal

import com.tallerio.firebase.MyFirebaseMessagingService

/**
 * The service component's injector of the app's push-message service (InjectableMessagingService
 * asks it for the service's fields).
 */
interface ServiceInjector {
    fun injectMyFirebaseMessagingService(service: MyFirebaseMessagingService)
}
