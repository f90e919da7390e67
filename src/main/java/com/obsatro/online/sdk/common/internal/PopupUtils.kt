/*
 * Builds a popup menu with two items, edit then delete, anchored to a view, and passes the chosen
 * item to a listener along with the EV the menu was opened for. There is one shared instance,
 * reached through singleton(), and the private constructor stops callers from making others.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import android.widget.PopupMenu
import com.tallerio.api.model.Ev
import com.tallerio.gocharge.R

/**
 * The EV card's menu, shown at its more icon: edit or delete the EV.
 */
class PopupUtils private constructor() {
    interface EvPopupListener {
        fun onDeleteTapped(value: Ev?)
        fun onEditTapped(evData: Ev?)
    }

    fun showEVPopup(activity: Activity, anchor: View, ev: Ev?, listener: EvPopupListener) {
        val popup = PopupMenu(activity, anchor)
        popup.menu.add(0, EDIT, 0, activity.getString(R.string.edit))
        popup.menu.add(0, DELETE, 1, activity.getString(R.string.delete))
        popup.setOnMenuItemClickListener {
            // Any item other than EDIT counts as delete, since the menu only holds these two.
            if (it.itemId == EDIT) listener.onEditTapped(ev) else listener.onDeleteTapped(ev)
            true
        }
        popup.show()
    }

    companion object {
        private const val EDIT = 1
        private const val DELETE = 2
        private val instance = PopupUtils()

        @JvmStatic
        fun singleton(): PopupUtils = instance
    }
}
