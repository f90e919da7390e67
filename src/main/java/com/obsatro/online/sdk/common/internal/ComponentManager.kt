package com.obsatro.online.sdk.common.internal

/** The app's component, which the view models' factories (ViewModelFactory) take their parts from. */
typealias ComponentManager = com.tallerio.AppComponent
