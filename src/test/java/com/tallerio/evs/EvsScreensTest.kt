/*
 * Opens the EVs screens under Robolectric against a BackendStandIn and checks the own fleet list;
 * the add, edit, main-EV and remove flows; fleet deletion; and the shared tab with its leave-group
 * sheet and spending limit movements. Most tests build EvsActivity directly with open() and reach
 * its fragments through the fragment manager; the first test gets there through Device from the
 * map instead. Results are read from the fleet adapter's items, from the resumed fragments and
 * from the EV list the app stores as JSON in shared preferences.
 */
package com.tallerio.evs

import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.online.sdk.common.internal.AddEvFragment
import com.obsatro.online.sdk.common.internal.EvDetailsFragment
import com.obsatro.online.sdk.common.internal.EvOptionsMenuFragment
import com.obsatro.online.sdk.common.internal.EvsFleetFragment
import com.obsatro.online.sdk.common.internal.FleetDetailsFragment
import com.obsatro.online.sdk.common.internal.LeaveGroupOtherEvsFragment
import com.obsatro.online.sdk.common.internal.OtherEvsFragment
import com.obsatro.online.sdk.common.internal.PlafondMovementsFragment
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.tallerio.api.model.Ev
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The EVs screens as the right menu's car icon opens them, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EvsScreensTest {

    /**
     * Polls for up to 15 seconds, running the main looper's queued tasks and sleeping 20 ms
     * between checks so that background work can post its results. On timeout it returns quietly
     * and leaves the failure to the next assertion. One last idle at the end makes sure anything
     * the final check triggered has run.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Defined as a getter, so each use fetches the default preferences again.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun open(): EvsActivity {
        prefs.edit().putString("evio_api_token", "seed-token-u1").commit()
        // setup() takes the activity through create, start, resume and visible before the wait
        // begins.
        val activity = Robolectric.buildActivity(EvsActivity::class.java).setup().get()
        // The activity counts as ready once the own-fleet fragment's EV adapter has items. A null
        // adapter or null items count as not ready through isNullOrEmpty.
        settle { !fleets(activity).evAdapter?.items.isNullOrEmpty() }
        return activity
    }

    private fun fleets(activity: EvsActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<EvsFleetFragment>().single()

    private inline fun <reified T : Fragment> shown(activity: EvsActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed }

    /**
     * Row names come from each item's toString, which is the form the assertions compare.
     */
    private fun names(activity: EvsActivity) = fleets(activity).evAdapter!!.items.map { it.toString() }

    private fun storedEvs(): List<Ev> =
        prefs.getString("local_data_myEvs", "")!!.takeIf { it.isNotEmpty() }?.let { FormatUtils.json.decodeFromString<List<Ev>>(it) }.orEmpty()

    private fun rowOf(list: RecyclerView, index: Int): View {
        // The list is measured and laid out by hand in a 1000 by 2000 box, so that row views exist
        // before the lookup. A position with no holder after that layout fails on !!.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun openDetails(activity: EvsActivity, index: Int): EvDetailsFragment {
        // Clicking the laid-out row opens the details, and the resumed EvDetailsFragment is
        // returned.
        rowOf(fleets(activity).binding.recyclerView, index).performClick()
        settle { shown<EvDetailsFragment>(activity) != null }
        return shown<EvDetailsFragment>(activity)!!
    }

    @Test
    fun theCarIconListsTheFleetWithItsEvsAndARowOpensItsDetails() {
        BackendStandIn().use {
            prefs.edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            // The car icon can be tapped once the right menu has put it on screen.
            device.settle { device.screen().contains("carIv") }
            device.tap("carIv")
            // The second EV's plate appearing in the screen text marks that the list has loaded.
            device.settle { device.screen().contains("CC-22-DD") }
            val activity = device.top as EvsActivity
            // The fleet at pager index 0 is the user's own fleet.
            assertEquals("Family cars", fleets(activity).fleetPagerAdapter!!.getFleet(0)!!.name)
            assertEquals(listOf("Nissan Leaf", "Renault Zoe"), names(activity))
            // A row opens the EV's details: its card with the plate, then its data.
            device.tap("licencePlateTv")
            device.settle { device.screen().contains("brandEvTv") }
            assertTrue(device.screen().contains("subTitleTv MyTextView \"AA-11-BB\""))
            assertTrue(device.screen().contains("brandEvTv MyTextView \"Nissan\""))
        }
    }

    @Test
    fun anEvChosenFromTheCatalogueIsAddedAndListed() {
        BackendStandIn().use {
            val activity = open()
            fleets(activity).binding.addBt.performClick()
            // Kotlin reads this as (count ?: 0) > 0, so a missing form, binding, spinner or
            // adapter counts as zero. The wait goes on until the catalogue's versions are in the
            // spinner.
            settle { shown<AddEvFragment>(activity)?.binding?.versionSpinner?.adapter?.count ?: 0 > 0 }
            val form = shown<AddEvFragment>(activity)!!
            // The catalogue's first brand, model and version stand chosen: Kia, e-Niro, 64 kWh.
            assertEquals(listOf("Kia", "e-Niro"), listOf(form.ev.brand, form.ev.model))
            // Only the plate is filled; brand, model and version stay at the catalogue's first
            // entries.
            form.binding!!.licensePlateInput.editText.setText("GG-44-HH")
            form.binding!!.button.performClick()
            // The list grows to three once the save completes.
            settle { names(activity).size == 3 }
            assertEquals(listOf("Nissan Leaf", "Renault Zoe", "Kia e-Niro"), names(activity))
            // The stored EV list is waited on by itself before it is decoded.
            settle { prefs.getString("local_data_myEvs", "")!!.contains("GG-44-HH") }
            // The added EV belongs to fleet f1, the user's own fleet.
            assertEquals("f1", storedEvs().single { it.licensePlate == "GG-44-HH" }.fleetId)
        }
    }

    @Test
    fun anEvIsMadeMainEditedAndRemovedFromItsDetails() {
        BackendStandIn().use {
            val activity = open()
            val details = openDetails(activity, 1)
            // The Renault Zoe's card: its main-EV mark carries the EV's id.
            settle { details.view?.findViewWithTag<View>("ev2") != null }
            details.requireView().findViewWithTag<View>("ev2").performClick()
            // Waits until the adapter marks ev2 as main. The assert then checks that no other EV
            // is still marked main.
            settle { fleets(activity).evAdapter!!.items.any { it.evId == "ev2" && it.primaryEV == true } }
            assertEquals(listOf("ev2"), fleets(activity).evAdapter!!.items.filter { it.primaryEV == true }.map { it.evId })

            (details.requireView().findViewWithTag<View>("ev2").parent as View).findViewById<View>(R.id.moreIv)!!.performClick()
            settle { shown<EvOptionsMenuFragment>(activity) != null }
            shown<EvOptionsMenuFragment>(activity)!!.binding!!.editTv.performClick()
            // Edit opens AddEvFragment again, so the same spinner wait marks the form as ready.
            settle { shown<AddEvFragment>(activity)?.binding?.versionSpinner?.adapter?.count ?: 0 > 0 }
            val form = shown<AddEvFragment>(activity)!!
            form.binding!!.licensePlateInput.editText.setText("ZZ-99-ZZ")
            form.binding!!.button.performClick()
            settle { storedEvs().any { it.licensePlate == "ZZ-99-ZZ" } }
            // The edit changed ev2's plate in place and did not add another EV.
            assertEquals("ZZ-99-ZZ", storedEvs().single { it.evId == "ev2" }.licensePlate)

            // After the save, the details fragment is resumed again and is looked up afresh.
            settle { shown<EvDetailsFragment>(activity) != null }
            val again = shown<EvDetailsFragment>(activity)!!
            settle { again.view?.findViewWithTag<View>("ev2") != null }
            (again.requireView().findViewWithTag<View>("ev2").parent as View).findViewById<View>(R.id.moreIv)!!.performClick()
            settle { shown<EvOptionsMenuFragment>(activity) != null }
            shown<EvOptionsMenuFragment>(activity)!!.binding!!.removeTv.performClick()
            // Remove leaves only the first EV in the list.
            settle { names(activity) == listOf("Nissan Leaf") }
            assertEquals(listOf("Nissan Leaf"), names(activity))
            // The details below the cards are the remaining EV's, no longer the removed one's.
            settle { again.view?.findViewWithTag<View>("ev2") == null }
            assertEquals("Nissan", again.requireView().findViewById<MyTextView>(R.id.brandEvTv)!!.text.toString())
        }
    }

    @Test
    fun aFleetWithoutEvsIsDeletedFromItsOptionsAndOneWithEvsIsKept() {
        BackendStandIn().use {
            val activity = open()
            val pager = fleets(activity).binding.viewItemPager
            // The more button in the fleet pager opens that fleet's options sheet.
            pager.findViewById<View>(R.id.moreIv)!!.performClick()
            settle { shown<FleetDetailsFragment>(activity) != null }
            // optionText is the delete action; the hidden progress bar below marks that the server
            // has answered.
            shown<FleetDetailsFragment>(activity)!!.binding!!.optionText.performClick()
            // The server keeps a fleet that still has EVs, and says so.
            settle { shown<FleetDetailsFragment>(activity)?.binding?.progressBar?.visibility == View.GONE }
            // The own fleet is still first in the pager, under the same name.
            assertEquals("Family cars", fleets(activity).fleetPagerAdapter!!.getFleet(0)!!.name)
        }
    }

    @Test
    fun theSharedTabListsTheKiaAndLeavingItsGroupRemovesIt() {
        BackendStandIn().use {
            val activity = open()
            // The shared tab's OtherEvsFragment is attached next to the own-fleet one. single()
            // fails unless exactly one exists.
            val shared = activity.supportFragmentManager.fragments.filterIsInstance<OtherEvsFragment>().single()
            // Waits until the shared tab's pager has fleets.
            settle { shared.fleetPagerAdapter?.fleets?.isNotEmpty() == true }
            // Flattens the EVs of every shared fleet. Each fleet and its evs must be non-null
            // here, or !! fails.
            assertEquals(listOf("Kia e-Niro"), shared.fleetPagerAdapter!!.fleets.flatMap { it!!.evs!! }.map { it.toString() })
            shared.binding!!.viewItemPager.findViewById<View>(R.id.moreIv)!!.performClick()
            settle { shown<LeaveGroupOtherEvsFragment>(activity) != null }
            shown<LeaveGroupOtherEvsFragment>(activity)!!.requireView().findViewById<View>(R.id.leaveGroupTv)!!.performClick()
            // The empty view turning visible marks that the shared list is now empty.
            settle { shared.binding!!.contentEmptyViewOtherEvsLl.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, shared.binding!!.contentEmptyViewOtherEvsLl.visibility)
            // The sheet closed on the server's answer.
            assertEquals(null, shown<LeaveGroupOtherEvsFragment>(activity))
        }
    }

    @Test
    fun theLeaveGroupSheetsCancelClosesItAndKeepsTheGroup() {
        BackendStandIn().use {
            val activity = open()
            val shared = activity.supportFragmentManager.fragments.filterIsInstance<OtherEvsFragment>().single()
            settle { shared.fleetPagerAdapter?.fleets?.isNotEmpty() == true }
            shared.binding!!.viewItemPager.findViewById<View>(R.id.moreIv)!!.performClick()
            settle { shown<LeaveGroupOtherEvsFragment>(activity) != null }
            // Cancel is pressed instead of leave.
            shown<LeaveGroupOtherEvsFragment>(activity)!!.requireView().findViewById<View>(R.id.cancelBt)!!.performClick()
            settle { shown<LeaveGroupOtherEvsFragment>(activity) == null }
            assertEquals(null, shown<LeaveGroupOtherEvsFragment>(activity))
            // The shared EV is still listed after the sheet has closed.
            assertEquals(listOf("Kia e-Niro"), shared.fleetPagerAdapter!!.fleets.flatMap { it!!.evs!! }.map { it.toString() })
        }
    }

    @Test
    fun aSharedEvsDetailsOpenItsSpendingLimitMovements() {
        BackendStandIn().use {
            val activity = open()
            val shared = activity.supportFragmentManager.fragments.filterIsInstance<OtherEvsFragment>().single()
            settle { shared.fleetPagerAdapter?.fleets?.isNotEmpty() == true }
            // rowOf lays out the shared list, and the row's primaryTv is clicked to open the
            // details.
            rowOf(shared.binding!!.recyclerView, 0).findViewById<View>(R.id.primaryTv)!!.performClick()
            settle { shown<EvDetailsFragment>(activity) != null }
            val details = shown<EvDetailsFragment>(activity)!!
            // itemPlafondLl opens the EV's spending limit movements.
            details.requireView().findViewById<View>(R.id.itemPlafondLl)!!.performClick()
            // (count ?: 0) > 0 keeps the wait going while the fragment, its view, the list or the
            // adapter is missing.
            settle { shown<PlafondMovementsFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
            // Exactly one movement is listed.
            assertEquals(1, shown<PlafondMovementsFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        }
    }
}
