package com.obsatro.online.sdk.common.internal

/**
 * Told that a list's rows changed (the charger form's photos, ItemAdapter).
 */
interface Observer<T> {
    fun notifyData()
}
