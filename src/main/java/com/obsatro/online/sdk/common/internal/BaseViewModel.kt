package com.obsatro.online.sdk.common.internal

/** The app's view models' base (androidx), under the name their factories (ViewModelFactory) give it. */
typealias BaseViewModel = androidx.lifecycle.ViewModel
