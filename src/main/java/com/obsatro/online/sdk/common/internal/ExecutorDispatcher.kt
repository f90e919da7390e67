/*
 * Wraps a Java Executor as a coroutine dispatcher whose identity is that executor instance. Tasks
 * are handed straight to the executor. Closing shuts it down only when it is an ExecutorService,
 * and two dispatchers are equal only when they wrap the same executor object.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

internal class ExecutorDispatcher(@JvmField public val executor: Executor) : AbstractKeyedCloseable(), Placeholder { 
  init { 
    // Best effort: let the pool drop cancelled tasks; any failure is ignored
    try {
      val scheduledThreadPoolExecutor = (executor as? ScheduledThreadPoolExecutor)
      // Other executor types are skipped by the safe cast, and a null
      // setRemoveOnCancelPolicyMethod means nothing is invoked.
      scheduledThreadPoolExecutor?.let { setRemoveOnCancelPolicyMethod?.invoke(it, true) }
    } catch (e: Throwable) {}
  }
  
  // A rejected task cancels the context's job and still runs on the IO dispatcher
  override fun dispatch(context: CoroutineContext, block: Runnable) { try { executor.execute(block) } catch (exception: RejectedExecutionException) { val cancel = CancellationException("The task was rejected"); cancel.initCause(exception); context.cancel(cancel); Dispatchers.IO.dispatch(context, block) } }
  
  public override fun close() { (executor as? ExecutorService)  ?.let  { it.shutdown() } }
  
  /**
   * Reference identity matches the identityHashCode below, so equal dispatchers always hash alike
   * even if the executor overrides equals.
   */
  override fun equals(other: Any?): Boolean { return other is ExecutorDispatcher && other.executor === executor }
  
  override fun hashCode(): Int { return System.identityHashCode(executor) }
  
  override fun toString(): String { return executor.toString() }
}
