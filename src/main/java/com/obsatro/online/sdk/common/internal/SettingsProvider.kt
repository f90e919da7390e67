package com.obsatro.online.sdk.common.internal

interface SettingsProvider : SettingsHolder, RouteOptionsProvider, ContextMarker {

    /**
     * Settings come back as a SettingsHolder2, not as this SettingsHolder.
     */
    fun getSettings(): SettingsHolder2
}
