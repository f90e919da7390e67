/*
 * Each invoke asks the component set's finder for key in owner's scope and snapshots the result.
 */
package com.obsatro.online.sdk.common.internal

class CachedValueLambda(private val owner: LookupScope, private val key: LookupKey) : LambdaBase(0),
        Function0<Any?> {
    override fun invoke(): Any? {
        return CollectionUtils3.snapshot((owner.context.components as ComponentSet).finder.find(owner.scopeKey, key))
    }
}
