package com.tallerio.chargingsession

import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.map.MapFragment
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the charging tests share: the seed user's calls to the backend stand-in, the signed-in
 * device on the map, a text of the screen and a charger's details panel.
 */
fun call(backend: BackendStandIn, method: String, path: String, body: String? = null): String {
    val c = URL(backend.url.trimEnd('/') + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Bearer seed-token-u1")
    if (body != null) {
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
}

fun signedInOnTheMap(): Device {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("evio_api_token", "seed-token-u1").commit()
    val device = Device()
    device.start()
    device.settle { device.top is MapActivity }
    return device
}

fun Device.text(id: Int) = top!!.findViewById<MyTextView>(id)?.text?.toString()

/**
 * The map moved to Lisbon and a finger on the charger's marker: its details panel.
 */
fun Device.openPanel(charger: String) {
    val map = (top as MapActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
    settle { map.mapViewModel.tomtomMap != null }
    map.mapViewModel.tomtomMap!!.centerOn(CameraPosition.builder().focusPosition(LatLng(38.73, -9.147)).zoom(14.0).build())
    settle { map.mapViewModel.tomtomMap!!.markers.size == 4 }
    tapMarker(charger)
    settle { text(R.id.idConnectionStationTv)?.isNotEmpty() == true }
}
