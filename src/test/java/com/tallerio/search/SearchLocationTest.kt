/*
 * Tests SearchLocationFragment hosted in a RealSessionsStatusActivity that is given an extra
 * container with the nav_host_fragment id. The first test builds a MapView by hand, waits for its
 * ready callback and hands the map to the activity's MapViewModel. It then types a query, clicks
 * one prediction, and checks the camera, the view model's last message, that the fragment closed
 * and the saved address. The second test switches to the chargers tab against the backend process
 * and polls until the adapter holds results.
 */
package com.tallerio.search

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.online.sdk.common.internal.AddressAdapter
import com.obsatro.online.sdk.common.internal.SearchLocationFragment
import com.obsatro.online.sdk.map.MapSurfaceHost
import com.obsatro.online.sdk.map.MapView
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import android.widget.FrameLayout
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.map.MapViewModel
import com.tallerio.start.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchLocationTest {

    /**
     * idleFor moves the main looper's clock forward 200 ms and runs every task due by then,
     * including delayed ones, not only those already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** Typing a place shows its predictions; choosing one centres the map's camera on it. */
    @Test
    fun choosingAPredictionMovesTheMapCamera() {
        // The map screen opens the search into MapActivity's nav_host_fragment; MapFragment is not
        // in the build yet, so a Hilt activity of the app hosts a container of that id.
        val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
        // Both added views get fixed layout params so they have a size; the map view is 400 by
        // 400.
        activity.addContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment }, ViewGroup.LayoutParams(400, 800))
        val mapView = MapView(activity)
        activity.addContentView(mapView, ViewGroup.LayoutParams(400, 400))
        // The MapView's lifecycle calls are made by hand. After that, MapSurfaceHost.showSurface
        // and the ready callback supply the map.
        mapView.onStart()
        mapView.onResume()
        MapSurfaceHost.showSurface(mapView)
        var map: TomtomMap? = null
        // map is assigned only from the callback, so the !! below fails if idle() did not deliver
        // it.
        mapView.addOnMapReadyCallback { map = it }
        idle()
        val mapViewModel = ViewModelProvider(activity)[MapViewModel::class.java]
        // The map is stored on the MapViewModel from ViewModelProvider(activity) before the search
        // opens. The camera checks below read that same map.
        mapViewModel.tomtomMap = map!!

        SearchLocationFragment.show(activity)
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SearchLocationFragment")!!
        fragment.requireView().findViewById<EditText>(R.id.searchTv)!!.setText("Lisboa")
        idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The RecyclerView is measured and laid out by hand so it creates view holders. Without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(400, 800)
        list.layout(0, 0, 400, 800)
        // The row is chosen by its id, not its position, so other predictions in the list do not
        // matter. indexOfFirst gives -1 if the row is absent, and the !! lookup then fails.
        val lisboa = (list.adapter as AddressAdapter).items.indexOfFirst { it.id == "place-lisboa" }
        list.findViewHolderForAdapterPosition(lisboa)!!.itemView.performClick()
        idle()

        val camera = map!!.uiSettings.cameraPosition
        // The coordinates are compared within 0.001 degrees.
        assertEquals(38.7223, camera.focusPosition.latitude, 1e-3)
        assertEquals(-9.1393, camera.focusPosition.longitude, 1e-3)
        assertEquals("place-lisboa", mapViewModel.lastMessage)
        // The screen closes and the chosen place is kept for the next search.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SearchLocationFragment"))
        // Reads the stored addresses from the app's database through AppComponent. single() also
        // requires that exactly one address is stored.
        assertEquals(
            "place-lisboa",
            AppComponent.get(activity).database.itemAddressDao().all.single().id
        )
    }

    /** Under the chargers tab, typed text searches the backend's chargers by name. */
    @Test
    fun chargersTabSearchesChargersByName() {
        BackendStandIn().use {
            val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
            activity.addContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment }, ViewGroup.LayoutParams(400, 800))
            SearchLocationFragment.show(activity)
            idle()
            val view = activity.supportFragmentManager.findFragmentByTag("SearchLocationFragment")!!.requireView()
            // chargerPointsBt switches the search to chargers before the text is set.
            view.findViewById<android.view.View>(R.id.chargerPointsBt)!!.performClick()
            view.findViewById<EditText>(R.id.searchTv)!!.setText("Porto")
            val adapter = view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as AddressAdapter
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to about 10 seconds, each idle() advancing 200 ms, until the adapter holds
            // any item. Exactly one result, by name, is then expected.
            while (adapter.items.isEmpty() && System.currentTimeMillis() < deadline) idle()
            assertEquals(listOf("Porto Aliados"), adapter.items.map { it.name })
        }
    }
}
