package com.obsatro.online.sdk.common.internal

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

/**
 * A request to one URL that runs on a background thread and yields a result when called.
 */
abstract class RequestTask<T>(val url: String) : Callable<T> {

    /**
     * Fetches the URL with the given request headers and returns the body; a failed request throws.
     */
    @Throws(IOException::class)
    fun readBytes(headers: Map<String, String>): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        val TAG: String = LogTags4.getTag()

        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}
