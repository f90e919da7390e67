/*
 * a() skips byteCount bytes of source, sends CANCEL for streamId, then removes streamId from
 * timer.T under timer's lock. It returns -1 either way; an IOException skips the remaining steps.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException

class za2 constructor(
    name: String,
    private val timer: va2,
    private val streamId: Int,
    private val source: kx,
    private val byteCount: Int,
    flag: Boolean,
): lg5(name, true) {

    override fun a(): Long {
        return try {
            source.skip(byteCount.toLong())
            timer.R.i(streamId, ue1.CANCEL)

            synchronized(timer) {
                val freezed = timer
                freezed.T.remove(streamId)
            }

            -1L
        } catch (e: IOException) {
            -1L
        }
    }
}
