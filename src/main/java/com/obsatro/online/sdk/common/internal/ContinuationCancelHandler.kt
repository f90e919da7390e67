package com.obsatro.online.sdk.common.internal

class ContinuationCancelHandler(val mutex: MutexImpl) : (Throwable) -> Unit {
   val owner: Any? = null

   /**
    * Unlocks with owner, which is always null, whatever the cancellation cause.
    */
   override fun invoke(cause: Throwable) {
      mutex.unlock(owner)
   }
}
