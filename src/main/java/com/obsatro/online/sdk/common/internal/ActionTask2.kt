/*
 * Wraps a callback as an option; reading value runs the callback and yields -1.
 */
package com.obsatro.online.sdk.common.internal

internal class ActionTask2(
    name: String,
    private val action: () -> Unit
) : NamedOption(name, true) {

    override val value: Long
        get() {
            action.invoke()
            return -1
        }
}
