package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import com.tallerio.gocharge.R

/**
 * A plug's row in the "my chargers" list (PlugsAdapter2): the plug's tariffs get their groups'
 * names and pictures, the plug takes its charger's id, access type and creator, and its screen
 * (PlugInfoFragment) opens over the list with the plug ("plugItem") and the charger's
 * availability ("var1"). [kind] is 2, the plug row, as in ClickHandler.
 */
class PlugClickListener(
    private val adapter: PlugsAdapter2,
    private val holder: PlugsAdapter2.PlugViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val plug = adapter.plugs.getOrNull(holder.adapterPosition) ?: return
        plug.tariff?.forEach { tariff ->
            adapter.groups?.forEach { group ->
                if (tariff.groupId == group.getGroupId()) {
                    tariff.groupName = group.getName()
                    tariff.contentImageGroup = group.getImageContent()
                }
            }
        }
        plug.id = adapter.chargerId
        plug.accessType = adapter.accessType
        plug.createdUser = adapter.chargerName
        val activity = adapter.host ?: return
        val fragment = PlugInfoFragment()
        fragment.arguments = bundleOf("plugItem" to plug, "var1" to adapter.availability)
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, fragment, fragment.toString())
            .addToBackStack(null)
            .commit()
    }
}
