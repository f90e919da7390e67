package com.obsatro.online.sdk.common.internal

import org.conscrypt.Conscrypt

/**
 * Whether the Conscrypt TLS provider is on the class path and usable here.
 */
object ConscryptCheck {
    val isSupported: Boolean = try {
        Class.forName("org.conscrypt.Conscrypt\$Version", false, javaClass.classLoader)
        Conscrypt.isAvailable()
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: LinkageError) {
        false
    }
}
