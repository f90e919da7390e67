/*
 * Checks the failure path of ExceptionReportingJob with a handler placed in the job's own context.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class KotlinCopiesTest {

    /** A failing ExceptionReportingJob hands its failure to the context's exception handler and ends cancelled. */
    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun exceptionReportingJobReportsFailureToContextHandler() {
        // Holds whatever the handler receives, for the identity check below.
        val seen = AtomicReference<Throwable>()
        val handler = CoroutineExceptionHandler { _, e -> seen.set(e) }
        // Unconfined dispatch with an UNDISPATCHED start runs the block at once inside start, so
        // the failure is reported before the assertions with no waiting.
        val job = ExceptionReportingJob(handler + Dispatchers.Unconfined, true)
        val failure = IllegalStateException("logout failed")

        job.start(CoroutineStart.UNDISPATCHED, job) { throw failure }

        assertSame(failure, seen.get())
        assertTrue(job.isCancelled)
    }
}
