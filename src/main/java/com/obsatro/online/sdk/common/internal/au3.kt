package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import com.tallerio.myaccount.NotificationsFragment

/**
 * The notification settings' clicks, the index naming the action: 0 leaving with changes, "save"
 * (saves, then leaves), 1 leaving with changes, "don't save" (leaves), 2 back, 3 save, 4 5 6 open or
 * close the charging points', account and marketing sections, 7 the system permission refused (the
 * notifications are turned off and saved), 8 the app's notification settings of the system.
 */
class au3(private val fragment: NotificationsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = fragment.binding
        when (index) {
            0, 3 -> fragment.save()
            1 -> fragment.dismissBackCallback()
            2 -> fragment.handleBackPress()
            4 -> binding?.recyclerViewChargingPoints?.let { toggle(it, binding.arrowChargerPointsIv) }
            5 -> binding?.recyclerViewAccount?.let { toggle(it, binding.arrowViewAccountIv) }
            6 -> binding?.let {
                // The info text shows only while the marketing section is closed.
                it.infoMarketingTv.visibility = if (it.itemViewMarketingLl.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                toggle(it.itemViewMarketingLl, it.arrowViewMarketingIv)
            }
            7 -> {
                fragment.notifications?.global?.enabled = false
                fragment.setAllSwitches(false)
                fragment.save()
            }
            8 -> {
                val context = fragment.requireContext()
                fragment.notificationSettingsLauncher.launch(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("app_package", context.packageName)
                        .putExtra("app_uid", context.applicationInfo.uid)
                        .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                )
            }
        }
    }

    /** Opens or closes a section; its arrow points down when open. */
    private fun toggle(section: View, arrow: View) {
        val open = section.visibility != View.VISIBLE
        section.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 90f else 0f
    }
}
