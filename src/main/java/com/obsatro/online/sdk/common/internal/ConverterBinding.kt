package com.obsatro.online.sdk.common.internal

import kotlin.reflect.KClass

/**
 * Binds the annotated type to a [Converter].
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class ConverterBinding(
    /** Class to bind with */
    val with: KClass<out Converter<*>> = Converter::class,
)
