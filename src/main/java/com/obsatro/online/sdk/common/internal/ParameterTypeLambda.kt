/*
 * Each invoke returns the type of the callable's value parameter at this parameter's index.
 */
package com.obsatro.online.sdk.common.internal

class ParameterTypeLambda(private val parameter: ValueParameter) : LambdaBase(1),
        SingleArgFunction<ParameterizedCallable, ValueType> {
    override fun invoke(callable: ParameterizedCallable): ValueType {
        return callable.valueParameters[parameter.index].type
    }
}
