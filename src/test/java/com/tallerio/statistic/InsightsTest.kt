/*
 * Checks what StatisticActivity shows for the seed user u1 against values worked out in the test
 * itself. Some expected totals are computed from stubs/backend/seed.json, so changes to the seed
 * flow through to the checks; others are fixed numbers. Each test signs in with a token, goes from
 * the map's right menu to the statistics, and waits for the figures to load before reading them.
 * Numbers are formatted with Locale.getDefault(), so the decimal separator matches the one the app
 * uses.
 */
package com.tallerio.statistic

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.gson.JsonParser
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class InsightsTest {

    /**
     * Reads a MyTextView's text from the top activity; the !! operators throw if there is no
     * activity or no view with that id.
     */
    private fun text(device: Device, id: Int) = device.top!!.findViewById<MyTextView>(id)!!.text.toString()

    @Test
    fun statisticsShowTheLastMonthsTotalsOfTheUsersSessions() {
        // The last month's sessions of the seed: u1's own (its EVs) and those at u1's charger mc1.
        val rows = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
            .getAsJsonArray("chargingHistory").map { it.asJsonObject }.filter { it["daysAgo"].asDouble <= 28 }
        // The two filters can overlap: a session of u1 at charger mc1 counts both among the user's
        // own sessions and among those at the user's charger.
        val own = rows.filter { it["userId"].asString == "u1" }
        val atMine = rows.filter { it["chargerId"].asString == "mc1" }
        // Sums one number taken from each row; on an empty list it gives 0.0.
        fun sum(xs: List<com.google.gson.JsonObject>, f: (com.google.gson.JsonObject) -> Double) = xs.sumOf(f)
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle()
            device.tap("statisticIv")
            // The figures arrive after the screen opens, so the wait ends only once totalEnergyTv
            // has text.
            device.settle { device.top is StatisticActivity && text(device, R.id.totalEnergyTv).isNotEmpty() }
            // The expected value has a leading space and one decimal: a sum of 50.5 gives " 50.5
            // kWh".
            assertEquals(String.format(Locale.getDefault(), " %.1f kWh", sum(own) { it["totalPower"].asDouble }),
                text(device, R.id.totalEnergyTv))
            // Each session's price excluding VAT is multiplied by 1.23 and rounded to cents before
            // summing; for example, 10.00 gives round(1230) / 100 = 12.30. startsWith leaves the
            // currency suffix out of the comparison.
            assertTrue(text(device, R.id.totalMoneyTv).startsWith(String.format(Locale.getDefault(), "%.2f",
                sum(own) { Math.round(it["totalPrice"].asJsonObject["excl_vat"].asDouble * 123) / 100.0 })))
            assertEquals(String.format(Locale.getDefault(), "%.1fkg", sum(own) { it["CO2Saved"].asDouble }),
                text(device, R.id.CO2SavedEvsTv))
            assertEquals(own.size.toString(), text(device, R.id.totalSessionsTv))
            assertEquals(String.format(Locale.getDefault(), " %.1f kWh", sum(atMine) { it["totalPower"].asDouble }),
                text(device, R.id.totalEnergyChargerTv))
            assertEquals(atMine.size.toString(), text(device, R.id.totalSessionsChargerTv))
        }
    }

    @Test
    fun theEvsCardOpensTheDetailsOfTheMainEvFirst() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle()
            device.tap("statisticIv")
            device.settle { device.top is StatisticActivity && text(device, R.id.totalEnergyTv).isNotEmpty() }
            device.tap("cardViewMyEvsCv")
            device.settle { device.screen().contains("chargerNameTv") }
            // The main EV (the seed's Nissan Leaf) comes first: its two sessions of the last month.
            val screen = device.screen()
            assertTrue(screen.contains("\"Nissan\"") && screen.contains("\"AA-11-BB\""))
            assertEquals("2", text(device, R.id.totalSessionsTv))
            // Unlike the card totals, this value is fixed rather than computed from the seed file.
            assertEquals(String.format(Locale.getDefault(), " %.1f kWh", 50.5), text(device, R.id.totalEnergyTv))
            assertEquals("Lisboa Marquês", device.top!!.findViewById<TextView>(R.id.chargerNameTv)!!.text.toString())
        }
    }

    @Test
    fun theChargersCardAndItsDetailsShowOneIncomeWithoutVat() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle()
            device.tap("statisticIv")
            device.settle { device.top is StatisticActivity && text(device, R.id.totalMoneyChargerTv).isNotEmpty() }
            val income = text(device, R.id.totalMoneyChargerTv)
            // The income card is compared exactly, currency sign included, and its text is kept so
            // the details screen can be checked against it.
            assertEquals(String.format(Locale.getDefault(), "%.2f €", 6.10), income)
            device.tap("cardViewMyChargersCv")
            device.settle { device.screen().contains("incomeTotalTv") }
            // The details must show the very same text as the card, not a total recomputed
            // differently.
            assertEquals(income, text(device, R.id.incomeTotalTv))
        }
    }

    @Test
    fun withoutSignInTheStatisticsAskForIt() {
        BackendStandIn().use {
            // The activity is built directly, without Device or a stored token; idling the main
            // looper runs the work the activity posted while it was created.
            val activity = Robolectric.buildActivity(StatisticActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The period picker loads the last month at once; with no token nothing is asked of
            // the backend and the empty view asks the user to sign in.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyViewI)!!.visibility)
            // The statistics content is hidden while the empty view is shown.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.nestedScrollView2)!!.visibility)
            assertEquals("Sign in to see your insights",
                activity.findViewById<View>(R.id.emptyViewI)!!.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        }
    }
}
