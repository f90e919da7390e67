package com.obsatro.online.sdk.common.internal

interface SettingsProvider : RouteOptionsProvider, ContextMarker {

    /**
     * Settings come back as a SettingsHolder2.
     */
    fun getSettings(): SettingsHolder2
}
