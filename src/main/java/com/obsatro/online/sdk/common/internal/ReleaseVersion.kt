/*
 * Version made of integer parts, with CURRENT fixed at 1.0.7. readVersion rebuilds a version from
 * a stream that holds a count followed by that many ints.
 */
package com.obsatro.online.sdk.common.internal

import java.io.DataInputStream
import java.io.InputStream
import kotlin.ranges.IntRange

class ReleaseVersion(vararg numbers: Int) : VersionInfo(*numbers) {

    companion object {
        @JvmField
        val CURRENT = ReleaseVersion(1, 0, 7)

        // Builds an empty version once when the class loads.
        init {
            ReleaseVersion()
        }

        /**
         * Reads the count, then one int per part. For example, the ints 3, 1, 0, 7 give
         * ReleaseVersion(1, 0, 7). A count of zero or less makes an empty range and an empty
         * version. A short stream throws EOFException.
         */
        fun readVersion(stream: InputStream): ReleaseVersion {
            val dataStream = DataInputStream(stream)
            val range = IntRange(1, dataStream.readInt())
            // The capacity of 10 is only an initial size; longer versions still fit.
            val list = ArrayList<Int>(10)
            val iterator = range.iterator()
            while (iterator.hasNext()) {
                iterator.nextInt()
                list.add(dataStream.readInt())
            }
            return ReleaseVersion(*list.toIntArray())
        }
    }
}
