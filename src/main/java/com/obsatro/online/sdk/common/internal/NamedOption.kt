package com.obsatro.online.sdk.common.internal

/**
 * An abstract base identified by [name], which is also what [toString] returns.
 */
abstract class NamedOption(val name: String, val enabled: Boolean) {

    var parent: OptionGroup? = null

    /**
     * It stays at -1 until something assigns it.
     */
    var lastSeenAt: Long = -1L

    abstract val value: Long

    override fun toString(): String {
        return name
    }
}
