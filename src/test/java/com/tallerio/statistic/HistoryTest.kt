package com.tallerio.statistic

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @Test
    fun historyListsTheLastMonthsSessionsAndItsCsvHoldsThem() = BackendStandIn().use {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("evio_api_token", "seed-token-u1").commit()
        val device = Device()
        device.start()
        device.settle { device.top is MapActivity }
        device.tap("rightMenuIv")
        device.settle()
        device.tap("statisticIv")
        device.settle { device.top is StatisticActivity }
        device.tap("historyTab")
        device.settle { device.screen().contains("totalItemsTv") }
        // The seed user's sessions of the last month (3 and 10 days ago on the Leaf, 20 on the Zoe).
        assertEquals("3", device.top!!.findViewById<MyTextView>(R.id.totalItemsTv)!!.text.toString())
        assertTrue(device.screen().contains("\" 32.5 kWh\""))
        // A paid session's row shows its payment state's text.
        assertTrue(device.screen().contains("statusPaymentTv MyTextView \"Paid\""))
        // The download asks first, then where to write the file (another app: the document picker).
        device.tap("downloadIv")
        device.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rightButtonTv)!!.performClick()
        // The device's picker hands back a file under target/, which the CSV is written to.
        device.settle { device.events.any { it.startsWith("file ") } }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, device.started.last().action)
        val lines = File(device.events.last { it.startsWith("file ") }.removePrefix("file ")).readText().lines()
        assertEquals(listOf("Date", "Payment", "Duration(h)", "Energy(kwh)", "Spent(inc/vat)", "CO2 saved(kg)"),
            lines[0].split(";"))
        assertEquals(4, lines.size)
        assertEquals(listOf("Paid", "0.75", "32.5", "14.61", "12.35"), lines[1].split(";").drop(1))
    }
}
