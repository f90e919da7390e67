package com.obsatro.online.sdk.common.internal

import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    @Test
    fun favouritesScreenShowsTheSeedUsersFavouriteChargers() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
            // Added over the screen as the map's favourites button adds it.
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FavouritesFragment(), "FavouritesFragment").addToBackStack(null).commit()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.findFragmentByTag("FavouritesFragment") as FavouritesFragment
            val list = fragment.binding.recyclerView
            val end = System.currentTimeMillis() + 10_000
            while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val names = (0 until list.childCount).map {
                list.getChildAt(it).findViewById<TextView>(R.id.nameTv)!!.text.toString()
            }
            assertEquals(listOf("Lisboa Marquês", "Porto Aliados"), names)
            assertEquals(false, fragment.viewModel.lastSearchFlow.value.lastChargerSearch.isNullOrEmpty())
        }
    }
}
