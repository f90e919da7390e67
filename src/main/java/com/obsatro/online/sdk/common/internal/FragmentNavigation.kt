package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tallerio.gocharge.R

/**
 * Opens a screen over the activity's content (nav_host_fragment); back returns to the one below.
 */
fun FragmentActivity.navigate(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(R.id.nav_host_fragment, fragment, fragment.toString())
        .addToBackStack(null)
        .commit()
}
