/*
 * Serves as a plain Method-to-Boolean predicate for filtering reflected methods.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.Method

/**
 * Accepts every non-synthetic method except an enum's values() and valueOf(String).
 */
class EnumMethodFilter(private val enumClass: ReflectedJavaClass) : Function1<Method, Boolean> {
    override fun invoke(method: Method): Boolean {
        if (method.isSynthetic) return false
        // Classes that are not enums keep every method that is not synthetic.
        if (!enumClass.isEnum) return true
        // The when yields true only for the exact values() or valueOf(String) signatures, and
        // xor(true) inverts that, so an overload such as valueOf(Int) is still accepted.
        return when (method.name) {
            "values" -> method.parameterTypes.isEmpty()
            "valueOf" -> method.parameterTypes.contentEquals(arrayOf(String::class.java))
            else -> false
        }.xor(true)
    }
}
