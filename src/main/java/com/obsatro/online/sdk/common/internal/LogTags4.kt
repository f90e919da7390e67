package com.obsatro.online.sdk.common.internal

/**
 * Log tags of the checkout classes: a fixed prefix and the calling class's simple name.
 */
object LogTags4 {
    private const val PREFIX = "CO."

    @JvmStatic
    fun getTag(): String {
        val caller = Throwable().stackTrace.getOrNull(1)?.className ?: return PREFIX
        return PREFIX + caller.substringAfterLast('.').substringBefore('$')
    }
}
