package com.tallerio.start

import androidx.preference.PreferenceManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * The start command's app side (tools/start.sh runs it): starts the app as Android does, prints
 * the screen, then reads commands from standard input: show, tap <id>, tap "<text>", tap marker <id>,
 * tap web:<text>, type <id> <text>, slide <id> <percent>, swipe <id> left|right|up|down, grant <permission>, back, shot <file.png>, push key=value ..., notification, tap notification <n>,
 * quit. Not part of the test suite (its name is no test's).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    @Test
    fun run() {
        // A device that was signed in before keeps its token (tools/start.sh --token TOKEN).
        System.getProperty("gocharge.start.token")?.let { token ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", token).commit()
        }
        val device = Device(crashes = false)
        device.start()
        device.settle()
        print(device.screen())
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val parts = line.split(" ", limit = 3)
            val ok = when (parts[0]) {
                "quit" -> break
                "show" -> true
                "tap" -> {
                    val target = line.substringAfter(' ', "").trim()
                    // A target not on the screen yet: the user waits (up to 10 s) until the app shows it.
                    val tapped = parts.size > 1 && device.whenShown {
                        if (parts.size > 2 && parts[1] == "marker") device.tapMarker(parts[2])
                        else if (parts.size > 2 && parts[1] == "notification") device.tapNotification(parts[2])
                        else device.tap(target)
                    }
                    if (!tapped) println("nothing tapped: no $target on the screen")
                    parts.size > 1
                }
                "push" -> device.push(line.split(" ").drop(1).filter { '=' in it }
                    .associate { it.substringBefore('=') to it.substringAfter('=') })
                "notification" -> { print(device.notifications()); true }
                "type" -> parts.size > 2 && device.whenShown { device.type(parts[1], parts[2]) }
                "swipe" -> parts.size > 2 && device.swipe(parts[1], parts[2])
                "slide" -> parts.size > 2 && parts[2].toFloatOrNull()?.let { device.whenShown { device.slide(parts[1], it) } } == true
                "grant" -> parts.size > 1 && parts[1].isNotEmpty().also { if (it) device.grant(parts[1]) }
                "back" -> { device.back(); true }
                "shot" -> parts.size > 1 && runCatching { device.shot(File(parts[1])) }.isSuccess
                else -> false
            }
            if (!ok) println("? " + line)
            device.settle()
            print(device.screen())
        }
    }
}
