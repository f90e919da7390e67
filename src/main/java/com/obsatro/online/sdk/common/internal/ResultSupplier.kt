/*
 * A no-argument function type whose result type is covariant.
 */
package com.obsatro.online.sdk.common.internal

interface ResultSupplier<out T> : Function0<T>
