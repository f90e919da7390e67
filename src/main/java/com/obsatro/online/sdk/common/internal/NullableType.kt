/*
 * Marker annotation kept at runtime, usable on classes and types.
 */
package com.obsatro.online.sdk.common.internal

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE
)
internal annotation class NullableType {
}
