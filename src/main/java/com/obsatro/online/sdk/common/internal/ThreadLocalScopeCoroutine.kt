/*
 * Resumes the caller's continuation with this scoped coroutine's result while saving and restoring
 * thread context elements. The coroutine's context always includes KeyForThreadLocal. If the
 * caller's continuation has no CoroutineDispatcher, construction stores the context and its old
 * thread values in a thread-local holder. afterResume restores those stored values first, then
 * resumes the caller under the caller's own thread context, and finally puts back the previous
 * values.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A scoped coroutine that saves the thread context when its continuation is not
 * dispatched, and restores it when the coroutine resumes.
 */
internal class ThreadLocalScopeCoroutine<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : ScopedCoroutine<T>(
    if (context.get(KeyForThreadLocal) != null) context else context + KeyForThreadLocal,
    continuation
) {

    /**
     * Per-thread record of a context and the thread values to restore, null when nothing is
     * pending.
     */
    val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    init {
        if (continuation.context[ContinuationInterceptor] as? CoroutineDispatcher == null) {
            val oldValues = ThreadContextKt.updateThreadContext(context, null)
            ThreadContextKt.restoreThreadContext(context, oldValues)
            contextHolder.set(Pair(context, oldValues))
        }
    }

    override fun afterResume(state: Any?) {
        contextHolder.get()?.let {
            ThreadContextKt.restoreThreadContext(
                it.first,
                it.second
            )
            contextHolder.set(null)
        }

        val result: Result<T> = AccessChecker.recoverResult(state)
        val uCont: Continuation<T> = this.uCont
        val copyOfContext = uCont.context
        val oldValues = ThreadContextKt.updateThreadContext(copyOfContext, null)
        var contextIsClean: ThreadLocalScopeCoroutine<T>? = null
        // NO_THREAD_ELEMENTS means the caller's context installed nothing, so no undispatched
        // completion is tracked.
        if (oldValues !== ThreadContextKt.NO_THREAD_ELEMENTS) {
            contextIsClean =
                updateUndispatchedCompletion(uCont, copyOfContext, oldValues) as ThreadLocalScopeCoroutine<T>?
        }
        try {
            uCont.resumeWith(result)
        } finally {
            // With no tracked completion, the values are restored here. Otherwise they are
            // restored only if that completion still held a saved pair, and consuming the pair
            // clears it so the restore is not repeated.
            if (contextIsClean == null || contextIsClean.consumeThreadLocalFlag()) {
                ThreadContextKt.restoreThreadContext(
                    copyOfContext,
                    oldValues
                )
            }
        }
    }

    /**
     * Returns true and clears the holder when this thread has a saved pair, and false otherwise.
     */
    fun consumeThreadLocalFlag(): Boolean {
        val pair = contextHolder.get() ?: return false
        contextHolder.set(null)
        return true
    }
}
