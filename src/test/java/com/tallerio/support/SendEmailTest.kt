package com.tallerio.support

import androidx.preference.PreferenceManager
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SendEmailTest {

    @Test
    fun aMessageToSupportReachesTheOutboxAndAnEmptyOneIsRefused() {
        BackendStandIn().use { backend ->
            val outbox = File(System.getProperty("java.io.tmpdir"),
                "gocharge-outbox-" + backend.url.trimEnd('/').substringAfterLast(':') + ".log")
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle()
            device.tap("questionsIv")
            device.settle { device.top is SupportActivity }
            device.tap("menuSendEmailIm")
            device.settle { device.screen().contains("sendBt") }
            // Without its text the message is refused, with the app's message.
            device.tap("sendBt")
            device.settle()
            // Events starting with "toast " record shown toasts; the latest one is compared, so
            // earlier toasts do not matter.
            assertEquals("toast Please write your message.", device.events.last { it.startsWith("toast") })
            // The outbox file may not exist yet at this point, and that counts as nothing having
            // been sent.
            assertTrue(!outbox.exists() || !outbox.readText().contains("support request"))
            // The ids nameInput and surnameInput are used as they stand: the first takes the
            // sender's email address and the second the message.
            assertTrue(device.type("nameInput", "ana@example.org"))
            assertTrue(device.type("surnameInput", "Plug 2 of c1 does not start"))
            device.tap("sendBt")
            // Once the message is sent, the form closes and sendBt leaves the screen.
            device.settle { !device.screen().contains("sendBt") }
            assertEquals("toast Your message was sent to support.", device.events.last { it.startsWith("toast") })
            // single() fails unless exactly one support request was written; the line starts with
            // the user id and holds the message as a JSON field.
            val line = outbox.readLines().single { it.contains("support request") }
            assertTrue(line.startsWith("u1 ") && line.contains("\"message\": \"Plug 2 of c1 does not start\""))
        }
    }
}
