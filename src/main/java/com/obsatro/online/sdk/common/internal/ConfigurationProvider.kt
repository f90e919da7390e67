package com.obsatro.online.sdk.common.internal

/**
 * An enum entry given as an annotation argument: config names the enum class, state the entry.
 */
interface ConfigurationProvider {
    val config: ClassId

    val state: Name
}
