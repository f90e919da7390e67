/*
 * Function object that returns a PayloadSource's payload wherever a (PayloadSource) -> Any? is
 * expected.
 */
package com.obsatro.online.sdk.common.internal

internal object PayloadExtractor : (PayloadSource) -> Any? {
    override fun invoke(it: PayloadSource): Any? = it.payload
}
