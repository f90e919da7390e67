/*
 * Decides, with one atomic integer, which of two racing calls wins: getResult asking to suspend,
 * or Y delivering a state. Each call moves _decision away from UNDECIDED only once, and a second
 * move in the same direction raises an error.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeOnce<T>(context: aq0, continuation: ko0<in T>) :
    tw4<T>(context, continuation) {

    @Volatile
    private var _decision: Int = UNDECIDED

    private fun trySuspend(): Boolean {
        while (true) {
            when (_decision) {
                UNDECIDED -> if (DECISION_UPDATER.compareAndSet(this, UNDECIDED, SUSPENDED)) return true
                RESUMED -> return false
                else -> error("Already suspended")
            }
        }
    }

    private fun tryResume(): Boolean {
        while (true) {
            when (_decision) {
                UNDECIDED -> if (DECISION_UPDATER.compareAndSet(this, UNDECIDED, RESUMED)) return true
                SUSPENDED -> return false
                else -> error("Already resumed")
            }
        }
    }

    override fun Y(state: Any?) {
        // If resumed first, the state is left for a later getResult to read. Otherwise the caller
        // has already suspended, so the state goes to d2.f0.
        if (tryResume()) return
        d2.f0(xn5.e0(c), tw0.E0(state), null)
    }

    override fun s(state: Any?) {
        Y(state)
    }

    fun getResult(): Any? {
        // Returns iq0.COROUTINE_SUSPENDED when suspending wins. Otherwise Y has already run, and
        // the stored state is read now.
        if (trySuspend()) return iq0.COROUTINE_SUSPENDED
        val result = hf1.Y(F())
        if (result is vi0) throw result.a // rethrow exception
        return result
    }

    companion object {
        private const val UNDECIDED = 0
        private const val SUSPENDED = 1
        private const val RESUMED = 2

        @JvmField
        val DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            ResumeOnce::class.java,
            "_decision"
        )
    }
}
