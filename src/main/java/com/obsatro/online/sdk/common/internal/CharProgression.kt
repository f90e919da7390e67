/*
 * Iterable range of characters with a fixed step of 1; last comes from
 * BundleUtils.getProgressionLastElement on the char codes, and iteration is handed to
 * CharProgressionIterator.
 */
package com.obsatro.online.sdk.common.internal

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression internal constructor(start: Char, end: Char) : Iterable<Char> {

    public val first: Char = start

    public val last: Char = BundleUtils.getProgressionLastElement(start.code, end.code, 1).toChar()

    public val step: Int = 1

    final override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)

}
