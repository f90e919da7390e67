package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import com.tallerio.api.model.Fleet
import com.tallerio.gocharge.R

/**
 * The clicks of a shared fleet's card on the other-EVs tab: the card itself (adapter first) tells
 * the adapter's callback; its more button (fleet first) opens the sheet that leaves the group.
 */
class FleetClickListener private constructor(
    private val adapter: OtherEvsFleetPagerAdapter,
    private val fleet: Fleet?,
    private val mode: Int,
) : View.OnClickListener {

    constructor(adapter: OtherEvsFleetPagerAdapter, fleet: Fleet?) : this(adapter, fleet, 0)

    constructor(fleet: Fleet?, adapter: OtherEvsFleetPagerAdapter) : this(adapter, fleet, 1)

    override fun onClick(view: View) {
        if (mode == 0) {
            adapter.callback?.onResult(fleet)
            return
        }
        val activity = adapter.context ?: return
        val sheet = LeaveGroupOtherEvsFragment()
        sheet.arguments = bundleOf("var2" to fleet)
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe)
            .add(R.id.nav_host_fragment, sheet, sheet.toString())
            .addToBackStack(null)
            .commit()
    }
}
