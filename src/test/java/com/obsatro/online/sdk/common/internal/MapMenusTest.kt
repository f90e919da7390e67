/*
 * Opens the right-hand menu over an activity, checks its icons and the chargers legend it opens,
 * then closes the menu by tapping its background.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Looper
import android.view.View
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapMenusTest {

    @Test
    fun rightMenuShowsItsItemsAndClosesOnItsBackground() {
        val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
        // Added over the screen as the map's menu icon adds it.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RightMenuFragment(), "rightMenu").addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("rightMenu") as RightMenuFragment
        // myPreference is set by the time the fragment is shown.
        assertNotNull(menu.myPreference)
        val root = menu.requireView()
        for (id in listOf(R.id.photoIv, R.id.statisticIv, R.id.comparatorIv, R.id.carIv, R.id.chargerIv,
            R.id.cardIv, R.id.infoChargersIv, R.id.questionsIv)) {
            assertEquals(View.VISIBLE, root.findViewById<View>(id)!!.visibility)
        }
        // Tapping the chargers-info icon shows a dialog tagged InfoChargersDialog, whose view
        // holds the legend rows.
        root.findViewById<View>(R.id.infoChargersIv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val legend = activity.supportFragmentManager.findFragmentByTag("InfoChargersDialog")!!.requireView()
        val rows = legend.findViewById<android.view.ViewGroup>(R.id.linearLayout24)!!
        // Legend rows are the children with exactly two views, the second a MyTextView; its
        // translateKey is compared rather than the shown text.
        val names = (0 until rows.childCount).map { rows.getChildAt(it) as android.view.ViewGroup }
            .filter { it.childCount == 2 }
            .map { (it.getChildAt(1) as com.tallerio.components.MyTextView).translateKey }
        assertEquals(listOf("server_internal_network", "server_goCharge_network", "mapFilter_stationPublic",
            "mapFilter_stationTesla", "mapFilter_stationMyChargers", "server_evio_network"), names)
        // A tap on the menu's root view closes the menu and removes it, so its tag no longer finds
        // a fragment.
        root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("rightMenu"))
    }
}
