/*
 * Continuation-based function with a fixed arity; with no completion, toString goes through the
 * reflection factory, otherwise through the continuation's toString.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation

public abstract class AbstractLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptableContinuation(completion), FunctionWithArity<Any?> {

    public constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        return if (completion == null) Reflection.factory.renderLambdaToString(this) else super.toString()
    }
}
