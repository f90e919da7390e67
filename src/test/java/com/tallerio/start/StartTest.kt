/*
 * Drives the app the way a user would, through Device: some tests seed a sign-in token, others
 * leave it out, and each then starts the app, settles on a condition and taps views by id, by
 * quoted text, by map marker or by web field. Every test runs inside BackendStandIn().use, so the
 * backend is closed when the block ends, even if an assertion throws. The checks read what the
 * screen shows through device.screen(), the top activity through device.top, the recorded events
 * through device.events, or the backend's data over HTTP. In screen(), the first line is the
 * activity's class name followed by its fragments, joined by " > ". Open dialogs appear on their
 * own lines as "dialog <Name>". Views appear as id, class and quoted text.
 */
package com.tallerio.start

import android.view.View
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.gocharge.R
import com.tallerio.map.MapFragment
import com.tallerio.more.MarkMapData
import com.tallerio.map.MapActivity
import com.tallerio.contracts.ContractsActivity
import com.tallerio.evs.EvsActivity
import com.tallerio.myaccount.AccountActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun storedTokenGoesStraightToTheMap() {
        // The token has to be committed before the Device starts, because the app reads
        // "evio_api_token" at launch; with it the app opens MapActivity instead of the onboarding.
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            val activity = device.top as MapActivity
            // MapFragment is a child of nav_host_fragment's own fragment manager, not of the
            // activity's; single() fails if that manager holds no MapFragment or more than one.
            val map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rightMenuIv)!!.visibility)
            // tomtomMap stays null until the map is ready, so centering it any earlier would throw
            // on the !!.
            device.settle { map.mapViewModel.tomtomMap != null }
            // The user moves the map to Lisbon; the chargers of that area come as markers.
            map.mapViewModel.tomtomMap!!.centerOn(
                CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
            // The count is waited on first because markers arrive after the camera moves; the ids
            // are then compared as a set, so the order of the markers does not matter.
            device.settle { map.mapViewModel.tomtomMap!!.markers.size == 4 }
            assertEquals(setOf("c1", "c2", "c4", "c5"),
                map.mapViewModel.tomtomMap!!.markers.map { (it.tag as MarkMapData).id }.toSet())
            // A finger on marker c1 runs the map's marker-click code: the charger's details open.
            assertTrue(device.tapMarker("c1"))
            // A settle that gives up without the fragment does not fail by itself; the
            // assertNotNull that follows is what turns a missing details fragment into a failure.
            device.settle { activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment") != null }
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("ChargerDetailsFragment"))
        }
    }

    @Test
    fun dialogsFragmentsAndPermissionsShowOnTheScreen() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            assertTrue(device.tap("rightMenuIv"))
            device.settle()
            // The right menu's chargers info opens a dialog over the map: listed, its views tappable.
            assertTrue(device.tap("infoChargersIv"))
            device.settle()
            val withDialog = device.screen()
            // Passing the whole screen as the assertion message prints it when the dialog line is
            // missing; the text after that line belongs to the dialog, so closeIv is checked
            // there.
            assertTrue(withDialog, withDialog.contains("\ndialog InfoChargersDialog\n"))
            assertTrue(withDialog.substringAfter("dialog InfoChargersDialog").contains("closeIv"))
            device.back()
            device.settle()
            // The first back closes only the dialog, so no line may start with "dialog "
            // afterwards.
            assertFalse(device.screen().contains("\ndialog "))
            device.back()
            device.settle()
            assertTrue(device.tap("favorite_image_view"))
            device.settle()
            // The screen's first line names the full activity class, then each nested fragment,
            // down to FavouritesFragment.
            assertEquals("com.tallerio.map.MapActivity > MapFragment > FavouritesFragment",
                device.screen().lineSequence().first())
            // The location button asks for the location permission: the user grants it and the app goes on.
            device.back()
            device.settle()
            assertTrue(device.tap("currentLocationIv"))
            device.settle()
            // assertEquals on the whole list requires exactly one recorded event, so the grant is
            // the only thing the device noted while the app ran.
            assertEquals(listOf("permission android.permission.ACCESS_FINE_LOCATION granted"), device.events)
            assertTrue(device.top is MapActivity)
        }
    }

    @Test
    fun aFingerTapsOnlyShownViewsAndADisabledOneTakesTheTouchAndDoesNothing() {
        BackendStandIn().use { backend ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            // The map's close icon is gone: no finger reaches it.
            assertFalse(device.tap("closeIv"))
            assertTrue(device.tap("rightMenuIv"))
            device.settle()
            assertTrue(device.tap("carIv"))
            device.settle { device.top is EvsActivity }
            assertTrue(device.tap("addBt"))
            device.settle { device.screen().lineSequence().first().endsWith("> AddEvFragment") }
            // Save is disabled while the plate is empty: the touch lands, nothing is sent.
            assertTrue(device.tap("button"))
            device.settle()
            assertTrue(device.screen().lineSequence().first().endsWith("> AddEvFragment"))
            // The backend is queried directly with the seed user's bearer token: the EV list still
            // holds 2 entries, so the empty form created no EV.
            val evs = URL(backend.url + "api/private/evs").openConnection() as HttpURLConnection
            evs.setRequestProperty("Authorization", "Bearer seed-token-u1")
            assertEquals(2, JSONArray(evs.inputStream.bufferedReader().readText()).length())
        }
    }

    @Test
    fun newUserSignsInOnTheWebAndReachesTheMap() {
        BackendStandIn().use {
            // No token is seeded here, so the first run goes through the onboarding and the web
            // sign-in.
            val device = Device()
            device.start()
            // A first run shows the onboarding over the sign-in; the user leaves it.
            device.settle { device.top is OnBoardingActivity }
            device.back()
            // Web form fields appear on the screen with a "web:" prefix; the wait includes the
            // password field so typing does not start before the page has loaded.
            device.settle { device.top is LoginWebViewActivity && device.screen().contains("web:password") }
            // && short-circuits, so the password is only typed if the username field was found and
            // filled.
            assertTrue(device.type("web:username", "ana") && device.type("web:password", "ana-pass"))
            device.tap("web:submit")
            device.settle { device.top is MapActivity }
            assertTrue(device.top is MapActivity)
            // The web sign-in stores its token under the same preference key that the other tests
            // seed by hand.
            assertNotNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("evio_api_token", null))
        }
    }

    @Test
    fun aUserWithoutACardSigningInOnTheWebIsAskedForOneOnTheMap() {
        BackendStandIn().use {
            val device = Device()
            device.start()
            device.settle { device.top is OnBoardingActivity }
            device.back()
            device.settle { device.top is LoginWebViewActivity && device.screen().contains("web:password") }
            assertTrue(device.type("web:username", "marta") && device.type("web:password", "marta-pass"))
            device.tap("web:submit")
            device.settle { device.top is MapActivity }
            // The toast combines the backend user's name with both missing items, the card and the
            // tax number, so the whole text is compared.
            assertEquals("Marta Reis, add a payment card and your billing details (tax number) to charge with the app",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun tapByTextLandsOnTheRowAroundTheText() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            assertTrue(device.tap("rightMenuIv"))
            device.settle()
            assertTrue(device.tap("photoIv"))
            device.settle { device.top is AccountActivity }
            // The account menu's rows show a text with no id; a text not shown, or no n-th one, takes no tap.
            assertFalse(device.tap("\"No such text\""))
            // A "#2" suffix asks for the second view showing that text; the menu has only one, so
            // the tap returns false.
            assertFalse(device.tap("\"Contracts and cards\"#2"))
            assertTrue(device.tap("\"Contracts and cards\""))
            // The wait covers both the activity and the loaded name, because nameTv is filled in
            // after ContractsActivity opens.
            device.settle { device.top is ContractsActivity && device.screen().contains("nameTv MyTextView \"Ana Silva\"") }
            assertTrue(device.top is ContractsActivity)
            assertTrue(device.screen().contains("nameTv MyTextView \"Ana Silva\""))
        }
    }
}
