/*
 * Holds one process-wide SdkSettings instance, exposed to Java callers as a static field.
 */
package com.obsatro.online.sdk.common.internal

object SettingsHolder2 {

    @JvmField
    val settings = SdkSettings()

}
