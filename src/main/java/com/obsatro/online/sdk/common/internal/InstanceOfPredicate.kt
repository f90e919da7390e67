/*
 * Tests whether a value is an instance of the held class; null yields false.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda as FunctionBase

class InstanceOfPredicate(val type: Class<Any>) : FunctionBase<Boolean>(1), (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = type.isInstance(value)
}
