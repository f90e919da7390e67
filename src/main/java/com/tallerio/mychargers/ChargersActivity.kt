package com.tallerio.mychargers

import android.os.Bundle
import com.obsatro.online.sdk.common.internal.MyChargersFragment
import com.obsatro.online.sdk.common.internal.x92
import com.tallerio.gocharge.R

/**
 * The "my chargers" screen, opened from the map's right menu: it hosts MyChargersFragment, which
 * shares this activity's MyChargersViewModel with the place and charger screens it opens.
 */
class ChargersActivity : x92() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chargers)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chargers_container, MyChargersFragment(), "MyChargersFragment")
                .commit()
        }
    }
}
