/*
 * Declares a class annotation holding a discriminator string, kept at runtime so reflection can
 * read it.
 */
package com.obsatro.online.sdk.common.internal

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PolymorphicDiscriminator(
        val discriminator: String)
