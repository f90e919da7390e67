/*
 * Function object returning the substring of sequence that an IntRange argument covers.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange

class CharSequenceLookupFunction(
    val sequence: CharSequence,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = sequence.substring(p1 as IntRange)
}
