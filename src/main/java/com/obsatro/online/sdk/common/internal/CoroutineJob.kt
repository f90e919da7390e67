/*
 * A job handle that can also give the exception describing its cancellation.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.CancellationException

 interface CoroutineJob : JobHandle {
    fun getCancellationException(): CancellationException
}
