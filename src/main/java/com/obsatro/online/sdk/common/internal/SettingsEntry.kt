/*
 * Settings item that exposes a ReadableTypeMarker and reports whether it is on.
 */
package com.obsatro.online.sdk.common.internal

interface SettingsEntry : SettingsProvider {
    val type: ReadableTypeMarker
    fun isOn(): Boolean
}
