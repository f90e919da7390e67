/*
 * A one-parameter function type that lambdas can implement through SAM conversion.
 */
package com.obsatro.online.sdk.common.internal

fun interface SingleArgFunction<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
