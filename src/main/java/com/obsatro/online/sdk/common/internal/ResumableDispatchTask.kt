/*
 * Runs one resumption of a dispatched continuation as a Task. run takes the stored state and
 * installs the continuation's thread context. It then resumes with the value, the state's
 * exception or a cancellation, restores the context and calls afterTask. Subclasses supply
 * continuation and takeState, and they may override cancelResult, SuspendCoroutine and
 * exceptionOf. Failures inside this machinery go to handleFatalException.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

internal abstract class ResumableDispatchTask<in T>(@JvmField public var resumeMode: Int) : Task() {
    public abstract val continuation: Continuation<T>

    public abstract fun takeState(): Any?

    public open fun cancelResult(state: Any?, cause: Throwable) { }

    @Suppress("UNCHECKED_CAST")
    public open fun <T> SuspendCoroutine(state: Any?): T =
        state as T

    /**
     * Only a CompletedExceptionally state counts as failure; any other state, null included, is
     * treated as a value.
     */
    public open fun exceptionOf(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // If continuation is not a DispatchedContinuation, this cast throws, and the outer
            // catch reports the error as fatal.
            val delegate = continuation as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val threadContext = continuation.context
            val oldValue = updateThreadContext(threadContext, delegate.countOrElement)
            // NO_THREAD_ELEMENTS means no thread element changed, so no undispatched completion
            // needs tracking.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(threadContext, oldValue)
            } else {
                null
            }
            try {
                val context = continuation.context
                val state = takeState()
                val exception = exceptionOf(state)
                // The job is checked only for a value state in cancellable mode. For example, a
                // state carrying an exception resumes with that exception even if the job was
                // already cancelled.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(SuspendCoroutine<T>(state)))
                    }
                }
            } finally {
                // The context is restored unless an undispatched completion exists and
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(threadContext, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps an afterTask failure from masking the main one; both go to
            // handleFatalException.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Returns when both are null. Otherwise it wraps the main exception, with the finally one
     * suppressed under it, or the finally one alone, in CoroutinesInternalError and passes that to
     * handleCoroutineException with the continuation's context.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(continuation.context, reason)
    }
}
