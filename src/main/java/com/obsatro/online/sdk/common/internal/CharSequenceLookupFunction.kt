package com.obsatro.online.sdk.common.internal

class CharSequenceLookupFunction(
    val sequence: CharSequence,
) : FunctionBase(1), Function12 {

    /**
     * The argument must be an IntRange; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = CharSequenceRanges.substring(sequence, p1 as IntRange)
}
