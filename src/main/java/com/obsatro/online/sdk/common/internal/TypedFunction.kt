package com.obsatro.online.sdk.common.internal

/**
 * Declares nothing beyond UnaryFunction; it only fixes the parameter and result types.
 */
interface TypedFunction<P, R> : UnaryFunction<P, R>
