/*
 * Lets a one-argument function from P to R be referred to by this interface name.
 */
package com.obsatro.online.sdk.common.internal

interface ResultFunction<P, R> : (P) -> R
