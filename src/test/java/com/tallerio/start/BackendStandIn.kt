/*
 * Starts the Python script as a child process on port 0 and reads the port it reports on its first
 * output line. It then publishes the resulting URLs to the app through system properties; close
 * clears those and stops the process. Being AutoCloseable, it is opened in use blocks so both
 * happen at the end of each test.
 */
package com.tallerio.start

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Runs the backend stand-in (stubs/backend/server.py) on a free port of this machine and points
 * the app's API client at it.
 */
class BackendStandIn : AutoCloseable {
    private val process: Process
    val url: String

    init {
        val script = File("stubs/backend/server.py").absolutePath
        // Standard error is merged into the same stream. readLine blocks until the process prints
        // a line; if the stream ends first, it returns null and the constructor throws.
        process = ProcessBuilder("python3", script, "--port", "0").redirectErrorStream(true).start()
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("backend stand-in did not start")
        url = "http://127.0.0.1:" + line.substringAfter("listening on ").trim() + "/"
        System.setProperty("gocharge.api.url", url)
        System.setProperty("gocharge.directions.url", url)
        System.setProperty("gocharge.directions.token", "pk.standin")
        System.setProperty("gocharge.legal.url", url + "legal/")
    }

    override fun close() {
        System.clearProperty("gocharge.api.url")
        System.clearProperty("gocharge.directions.url")
        System.clearProperty("gocharge.directions.token")
        System.clearProperty("gocharge.legal.url")
        // The properties are cleared before the process is destroyed, so nothing read afterwards
        // still points at this server.
        process.destroy()
    }
}
