package com.obsatro.online.sdk.common.internal

/**
 * Each frame points to its caller frame; null means it has no caller.
 */
internal interface CoroutineCallerFrame {
  public abstract val callerFrame: CoroutineCallerFrame?
}
