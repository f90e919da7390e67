package com.obsatro.online.sdk.common.internal

/**
 * A [Function0] that returns the wrapped value of [provider].
 */
class ProviderSupplierLambda(private val provider: Provider) : Function0<Any?> {
    /**
     * Calls provider.get() on every invocation. Nothing is cached.
     */
    override fun invoke(): Any? {
        return ProviderResults.wrap(provider.get())
    }
}
