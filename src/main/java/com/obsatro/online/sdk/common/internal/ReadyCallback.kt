/*
 * On km dialog completion, marks a result pending and reloads the charger summary.
 */
package com.obsatro.online.sdk.common.internal

class ReadyCallback(private val presenter: ChargerSummaryFragment2): InsertKmDialog.InsertKmDialogListener {
    override fun onComplete() {
        presenter.run {
            resultPending = true
            loadChargerSummary()
        }
    }
}
