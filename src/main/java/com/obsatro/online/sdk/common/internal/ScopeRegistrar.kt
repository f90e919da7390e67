/*
 * Function that registers the held RegistrationOwner with the given context and always returns
 * null.
 */
package com.obsatro.online.sdk.common.internal

class ScopeRegistrar(private val registrar: RegistrationOwner) : (TypeSystemContext) -> Any? {
    override fun invoke(context: TypeSystemContext): Any? {
        context.register(registrar)
        return null
    }
}
