@file:JvmName("ChargerDetailsPage")

package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tallerio.gocharge.R

/**
 * The pieces a charger's full details page (ChargerPointDetailsFragment) calls: it opens over the map,
 * names the charger's network, and reads the picture the camera or gallery app hands back.
 */

/**
 * Adds the page with its arguments over the map's screen (nav_host_fragment), on the back stack.
 */
fun openFragment(activity: FragmentActivity, fragment: Fragment, bundle: Bundle) {
    fragment.arguments = bundle
    activity.supportFragmentManager.beginTransaction()
        .add(R.id.nav_host_fragment, fragment, fragment.javaClass.simpleName)
        .addToBackStack(null)
        .commit()
}

/**
 * The network a charger belongs to: the app's own and its partner's by their names, an outside
 * network's type as it comes, any other charger a public station.
 */
fun chargerTypeLabel(context: Context, chargerType: String?, externalTypes: Set<String>): String {
    val key = when (chargerType) {
        StationSource.OWN_NETWORK_STATION.id -> StationSource.OWN_NETWORK_STATION.name
        StationSource.PARTNER_NETWORK_STATION.id -> StationSource.PARTNER_NETWORK_STATION.name
        in externalTypes -> return chargerType.orEmpty()
        else -> StationSource.PUBLIC_STATION.name
    }
    return BundleUtils.getLocalizedString(context, key, null)
}

/**
 * The picture in a camera's or gallery's answer: the camera's picture, else the chosen image's
 * content; null when the user went back without one.
 */
fun decodeBitmap(context: Context?, resultCode: Int, data: Intent?): Bitmap? {
    if (resultCode != Activity.RESULT_OK || data == null) return null
    (data.extras?.get("data") as? Bitmap)?.let { return it }
    val uri = data.data ?: return null
    return context?.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
