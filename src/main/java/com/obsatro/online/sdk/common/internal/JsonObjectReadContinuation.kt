/*
 * Holds state across suspensions of JsonTreeReader.readObject, so reading an object can resume
 * where it stopped.
 */
package com.obsatro.online.sdk.common.internal

import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

internal class JsonObjectReadContinuation(
    val owner: JsonTreeReader,
    completion: Continuation<Any?>?
) : InterceptableContinuation(completion) {
    var builder: RecursionScope? = null

    var objectMap: LinkedHashMap<*, *>? = null

    var currentKey: String? = null

    var elementReader: JsonTreeReader? = null

    var resumeValue: Any? = null

    var continuationState: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        // Stores the result and sets the top bit of continuationState before re-entering
        // readObject with this object.
        resumeValue = result
        continuationState = continuationState or Int.MIN_VALUE
        return JsonTreeReader.readObject(owner, null, this)
    }
}
