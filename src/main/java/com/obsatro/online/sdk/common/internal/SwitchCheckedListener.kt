package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.CompoundButton

/**
 * A screen's switch, kind picking which: 3 is the map filter's "my EVs" switch, which shows the
 * user's EVs to pick one from and hides them (and the picked EV's power) again.
 */
class SwitchCheckedListener(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            3 -> (owner as ChargerFilterFragment).binding?.apply {
                horizontalViewH.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (!isChecked) itemInfoMaxPowerLl.visibility = View.GONE
            }
        }
    }
}
