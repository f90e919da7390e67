package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

/**
 * Keeps the charger that the charger form saved, for the screen that opened the form.
 */
interface CachedState {
    fun update(charger: Charger?)
}
