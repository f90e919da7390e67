/*
 * Lock-release callback: when invoked with any cause, it unlocks the given mutex with a null
 * owner.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.sync.Mutex

class ContinuationCancelHandler(val mutex: Mutex) : (Throwable) -> Unit {
   val owner: Any? = null

   override fun invoke(cause: Throwable) {
      mutex.unlock(owner)
   }
}
