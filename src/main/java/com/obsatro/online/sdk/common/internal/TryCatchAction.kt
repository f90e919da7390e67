/*
 * Calls block with the stored argument, passing any thrown Throwable to onError or dropping it
 * when onError is null.
 */
package com.obsatro.online.sdk.common.internal

class TryCatchAction<Arg : Any>(val block: (Arg) -> Unit, val argument: Arg, val onError: ((Throwable) -> Unit)?) : () -> Unit {

    override fun invoke() {
        try {
            block(argument)
        } catch (e: Throwable) {
            onError?.invoke(e)
        }
    }
}
