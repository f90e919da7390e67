/*
 * Maps an index to an entry of the wrapped array, returning Enumerated.DEFAULT for any index
 * outside it.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda

internal class ArrayElementFunction(private val values: Array<Enumerated>) :
    Lambda<Enumerated>(1), (Int) -> Enumerated {
    override fun invoke(i: Int): Enumerated {
        return if (i < 0 || i > values.size - 1) (Enumerated.DEFAULT) else values[i]
    }
}
