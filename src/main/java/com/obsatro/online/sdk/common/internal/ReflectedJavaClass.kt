/*
 * Exposes whether a reflected Java class is an enum.
 */
package com.obsatro.online.sdk.common.internal

interface ReflectedJavaClass {
    val isEnum: Boolean
}
