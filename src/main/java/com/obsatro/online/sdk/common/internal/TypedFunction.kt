package com.obsatro.online.sdk.common.internal

/**
 * Declares nothing beyond Function1; it only fixes the parameter and result types.
 */
interface TypedFunction<P, R> : Function1<P, R>
