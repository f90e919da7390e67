package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.ChargingSessionInfo

/**
 * The km clicks. From a session's row (kind 2, a ChargingSession) or a summary (kind 1, a
 * ChargingSessionInfo) it opens InsertKmDialog; in the dialog, kind 0 (outside the card) and 1
 * (close) dismiss it and 2 sends the kilometres typed.
 */
class InsertKmClickListener private constructor(
    private val dialog: InsertKmDialog?,
    private val activity: FragmentActivity?,
    private val session: Any?,
    private val listener: InsertKmDialog.InsertKmDialogListener?,
    private val kind: Int
) : View.OnClickListener {
    constructor(dialog: InsertKmDialog, kind: Int) : this(dialog, null, null, null, kind)

    constructor(activity: FragmentActivity?, session: Any?, listener: InsertKmDialog.InsertKmDialogListener?, kind: Int) :
        this(null, activity, session, listener, kind)

    override fun onClick(view: View?) {
        if (dialog == null) {
            InsertKmDialog.show(activity, session as? ChargingSession, session as? ChargingSessionInfo, listener)
            return
        }
        when (kind) {
            0, 1 -> dialog.dismiss()
            2 -> {
                // Nothing is sent until a number is typed.
                val typed = dialog.binding?.kmEt?.text?.toString()?.trim()?.toDoubleOrNull() ?: return
                dialog.insertKmViewModel.sendKm(
                    typed, dialog.evKms, dialog.evId, dialog.chargerName, dialog.connectorType, dialog.sessionStatus
                )
            }
        }
    }
}
