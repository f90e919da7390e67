/*
 * IOException reporting the HTTP/2 ErrorCode with which a stream was reset.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(
    val errorCode: ErrorCode,
) : IOException("stream was reset: $errorCode")
