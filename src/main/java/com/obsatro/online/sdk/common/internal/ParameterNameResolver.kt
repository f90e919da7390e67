/*
 * Uses reflection to find a member's getParameters method and the getName method of
 * java.lang.reflect.Parameter. When the member's runtime class has no getParameters, both entries
 * are null, so callers must handle that case.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.Member
import java.lang.reflect.Method

object ParameterNameResolver {

    class ParameterInfo(val parametersMethod: Method?, val nameMethod: Method?)

    var cache: ParameterInfo? = null

    fun getParameterInfo(member: Member): ParameterInfo {
        val memberClass = member.javaClass
        val parametersMethod: Method
        try {
            parametersMethod = memberClass.getMethod("getParameters")
        } catch (e: NoSuchMethodException) {
            return ParameterInfo(null, null)
        }

        val classLoader = memberClass.classLoaderOf()
        val parameterClass = classLoader.loadClass("java.lang.reflect.Parameter")
        val nameMethod = parameterClass.getMethod("getName")

        return ParameterInfo(parametersMethod, nameMethod)
    }

}

/**
 * Bootstrap classes such as Method report a null loader, so the system class loader is used
 * instead.
 */
private fun Class<*>.classLoaderOf(): ClassLoader = classLoader ?: ClassLoader.getSystemClassLoader()
