package com.tallerio.comparator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.online.sdk.common.internal.ChargeCostCalculator
import com.obsatro.online.sdk.common.internal.ChargerPriceAdapter
import com.obsatro.online.sdk.common.internal.ComparatorFragment
import com.tallerio.comparator.chargerchooser.ChargerChooserActivity
import com.tallerio.AppComponent
import com.tallerio.api.model.ServiceCost
import com.tallerio.chargingsession.signedInOnTheMap
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The price comparator that the right menu opens (ChargerChooserActivity with ComparatorFragment),
 * on the backend stand-in: chargers and plugs picked from the favourites, the chooser's map or the
 * chargers shared with the user are priced for the chosen duration, and a plug already compared is
 * refused with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class ComparatorTest {

    private fun prices(device: Device): ChargerPriceAdapter {
        val activity = device.top as ChargerChooserActivity
        val fragment = activity.supportFragmentManager.findFragmentByTag("ComparatorFragment") as ComparatorFragment
        return fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewResultPricesRv)!!.adapter
            as ChargerPriceAdapter
    }

    /**
     * The "add a charger" card opens the picker; the favourite at row [row] and its first plug are
     * chosen.
     */
    private fun addCharger(device: Device, row: Int) {
        assertTrue(device.tap("viewAddChargerInc"))
        device.settle { device.top is ChargerChooserActivity && device.top!!.findViewById<View>(R.id.nameTv) != null }
        val list = device.top!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.getChildAt(row).performClick()
        device.settle { device.screen().contains("dialog PlugChooserDialogFragment") }
        assertTrue(device.tap("imageIv"))
        assertTrue(device.tap("okBt"))
        device.settle()
    }

    @Test
    fun chosenChargersArePricedFromTheirTariffsAndAComparedPlugIsRefused() {
        BackendStandIn().use {
            val device = comparatorWithTwoChargers()
            // 30 minutes with no EV named (58 kWh): Lisboa's 50 kW plug gives 25 kWh, 0.50 + 25 x 0.35
            // + 30 x 0.05 plus 23% VAT; Porto's 150 kW plug fills the battery (58 kWh), 1.00 +
            // 58 x 0.45 + 30 x 0.10 plus VAT.
            val items = prices(device).items
            assertEquals(listOf("Lisboa Marquês", "Porto Aliados"), items.map { it.charger.name })
            assertEquals(listOf(25.0, 58.0), items.map { it.inclKWh })
            assertEquals(listOf(13.22, 37.02), items.map { it.inclAmount })

            // Lisboa's plug again: the picker says so and stays open; nothing is added.
            assertTrue(device.tap("viewAddChargerInc"))
            device.settle { device.top!!.findViewById<View>(R.id.nameTv) != null }
            device.top!!.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).performClick()
            device.settle { device.screen().contains("dialog PlugChooserDialogFragment") }
            device.tap("imageIv")
            device.tap("okBt")
            device.settle()
            assertTrue(device.events.contains("toast This plug is already in the comparison"))
            device.back()
            device.settle()
            assertEquals(2, prices(device).items.size)
        }
    }

    @Test
    fun aDoubleTapOnARowsDeleteRemovesOnlyThatRow() {
        BackendStandIn().use {
            val device = comparatorWithTwoChargers()
            // The second tap reaches the row while it is being taken out, before the list is laid out again.
            val delete = device.top!!.findViewById<RecyclerView>(R.id.recyclerViewResultPricesRv)!!
                .getChildAt(0).findViewById<View>(R.id.deleteIv)!!
            delete.performClick()
            delete.performClick()
            device.settle()
            assertEquals(listOf("Porto Aliados"), prices(device).items.map { it.charger.name })
        }
    }

    @Test
    fun aRepriceKeepsEachChargersRowThoughTheirPlugIdsAreAlike() {
        BackendStandIn().use {
            val device = comparatorWithTwoChargers()
            // Both plugs are "1": another EV prices both again, each in its own row.
            assertTrue(device.tap("\"Nissan Leaf\""))
            device.settle()
            val items = prices(device).items
            assertEquals(listOf("Lisboa Marquês", "Porto Aliados"), items.map { it.charger.name })
            // The Leaf's battery, not the 58 kWh of no EV, caps Porto's 150 kW charge now.
            assertTrue(items.map { it.inclKWh }.toString(), items[1].inclKWh != 58.0)
        }
    }

    @Test
    fun chargersPickedOnTheChoosersMapAndSharedTabArePriced() {
        BackendStandIn().use {
            val device = signedInOnTheMap()
            // The picker's map button opens the chooser's map; a place searched there shows its
            // chargers, and marker c1's panel picks Lisboa's charger for the plug chooser.
            chooserMapOnMarkerC1(device)
            assertTrue(device.tap("comparatorBt"))
            device.settle { device.screen().contains("dialog PlugChooserDialogFragment") }
            assertTrue(device.tap("imageIv"))
            assertTrue(device.tap("okBt"))
            device.settle()
            assertEquals(listOf(13.22), prices(device).items.map { it.inclAmount })

            // The picker's second tab lists the chargers shared with the user: Cais (22 kW, 6 kWh
            // in 30 minutes at 0.20 plus VAT).
            assertTrue(device.tap("viewAddChargerInc"))
            device.settle { device.screen().contains("tabLayout") }
            assertTrue(device.tap("\"Shared with me\""))
            device.settle { device.screen().contains("nameTv MyTextView \"Cais\"") }
            assertTrue(device.tap("nameTv"))
            device.settle { device.screen().contains("dialog PlugChooserDialogFragment") }
            assertTrue(device.tap("imageIv"))
            assertTrue(device.tap("okBt"))
            device.settle()
            val items = prices(device).items
            assertEquals(listOf("Lisboa Marquês", "Cais"), items.map { it.charger.name })
            assertEquals(listOf(13.22, 1.48), items.map { it.inclAmount })
        }
    }

    @Test
    fun theHeartOnTheChoosersMapRemovesAndAddsBackAFavourite() {
        BackendStandIn().use {
            val device = signedInOnTheMap()
            val favourites = {
                runBlocking { AppComponent.get(device.top!!).apiClient.service.getFavourites().body()!!.map { it.id } }
            }
            chooserMapOnMarkerC1(device)

            // c1 is one of the seed user's favourites: the heart removes it, a second tap adds it back.
            assertTrue("c1" in favourites())
            assertTrue(device.tap("heartIv"))
            device.settle { "c1" !in favourites() }
            assertTrue("c1" !in favourites())
            assertTrue(device.tap("heartIv"))
            device.settle { "c1" in favourites() }
            assertTrue("c1" in favourites())
        }
    }

    @Test
    fun chargedEnergyIsCappedByTheBatteryAndTheSlowerPower() {
        // 30 minutes at min(50, 124) kW is 25 kWh; at 150 kW a 58 kWh battery fills first.
        assertEquals(25.0, ChargeCostCalculator.chargedEnergy(30.0, 50.0, 124.0, 58.0), 1e-9)
        assertEquals(58.0, ChargeCostCalculator.chargedEnergy(30.0, 150.0, 124.0, 58.0), 1e-9)
        // The seek bar's range: the time to fill the battery at the slower power; no power at all
        // gives 0 (the comparator then allows a whole day).
        assertEquals(69.6, ChargeCostCalculator.chargingMinutes(58.0, 50.0, 124.0), 1e-9)
        assertEquals(0.0, ChargeCostCalculator.chargingMinutes(58.0, 0.0, 0.0), 1e-9)
    }

    @Test
    fun aFreeFirstHalfHourOfTwoTimeRatesCostsNothing() {
        // A cost of -1 is free in either of two time rates: 45 min at (-1, 0.05) costs 15 * 0.05.
        val rates = listOf(
            ServiceCost.CostByTime(-1.0, null, null, null, "min", null),
            ServiceCost.CostByTime(0.05, null, null, null, "min", null),
        )
        assertEquals(0.75, ChargeCostCalculator.getServiceCost(rates, 45.0), 1e-9)
    }

    /** A signed-in start, the comparator from the right menu, and the first two chargers added. */
    private fun comparatorWithTwoChargers(): Device {
        val device = signedInOnTheMap()
        assertTrue(device.tap("rightMenuIv"))
        device.settle()
        assertTrue(device.tap("comparatorIv"))
        device.settle { device.top is ChargerChooserActivity }
        assertTrue(device.screen().startsWith("com.tallerio.comparator.chargerchooser.ChargerChooserActivity > ComparatorFragment"))
        addCharger(device, 0)
        addCharger(device, 1)
        return device
    }

    /** From the map: the comparator's picker, its map, a Lisboa search and marker c1's panel. */
    private fun chooserMapOnMarkerC1(device: Device) {
        assertTrue(device.tap("rightMenuIv"))
        device.settle()
        assertTrue(device.tap("comparatorIv"))
        device.settle { device.top is ChargerChooserActivity }
        assertTrue(device.tap("viewAddChargerInc"))
        device.settle { device.top!!.findViewById<View>(R.id.nameTv) != null }
        assertTrue(device.tap("mapIv"))
        device.settle { device.screen().contains("ChargerFragment") }
        assertTrue(device.tap("viewTop"))
        device.settle()
        assertTrue(device.type("searchTv", "Lisboa"))
        device.settle()
        assertTrue(device.tap("nameTv"))
        device.settle { device.screen().contains("marker MarkMapData(id=c1") }
        assertTrue(device.tapMarker("c1"))
        device.settle { device.screen().contains("idConnectionStationTv MyTextView \"Lisboa Marquês\"") }
    }
}
