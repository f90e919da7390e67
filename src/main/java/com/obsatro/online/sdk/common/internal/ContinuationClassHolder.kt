/*
 * Holds the fully qualified name of the experimental coroutines Continuation type.
 */
package com.obsatro.online.sdk.common.internal

object ContinuationClassHolder {
   val CONTINUATION_CLASS = FqName("kotlin.coroutines.experimental.Continuation")
}
