package com.obsatro.online.sdk.common.internal

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A failed place fetch on the search screen is reported; the screen stays as it is.
 */
object PlaceFetchCallbacks {
    @JvmField
    val failureListener = OnFailureListener { FirebaseCrashlytics.getInstance().recordException(it) }
}
