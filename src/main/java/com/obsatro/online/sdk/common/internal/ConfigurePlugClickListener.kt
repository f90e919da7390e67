package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.api.model.Charger

/**
 * The buttons of a plug's settings (ConfigurePlugFragment), by code: 0 saves the form into the
 * plug and sends it with its charger's id (the plug's id, as the plug list sets it) to the
 * service; 1 goes back.
 */
class ConfigurePlugClickListener(private val fragment: ConfigurePlugFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code != 0) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        val plug = fragment.plug ?: return
        with(fragment.binding) {
            horizontalItemsConnectorType.getSelectedItem()?.let { plug.connectorType = it.id }
            amperageEt.getInputText().toDoubleOrNull()?.let { plug.amperage = it }
            voltageEt.getInputText().toDoubleOrNull()?.let { plug.voltage = it }
            powerEt.getInputText().toDoubleOrNull()?.let { plug.power = it }
            plug.active = switchEnableSw.isChecked
        }
        fragment.viewModel.updatePlugs(Charger(id = plug.id, plugs = listOf(plug)))
    }
}
