package com.obsatro.online.sdk.common.internal

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import okio.AsyncTimeout

class SocketTimeout(private val socket: Socket) : AsyncTimeout() {

    /**
     * The message is always "timeout". A non-null cause is attached so the underlying failure
     * stays in the trace.
     */
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /**
     * Closing the socket makes any blocked read or write fail. Close failures are only logged.
     */
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (ase: AssertionError) {
            // Only the recognized Android socket error is logged; any other assertion is rethrown.
            if (isAndroidGetsocknameError(ase)) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", ase)
            } else {
                throw ase
            }
        }
    }
}

private val logger = Logger.getLogger("okio.Okio")

/** True for the AssertionError that some Android versions throw when getsockname fails. */
private fun isAndroidGetsocknameError(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true
