package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tallerio.objects.Connector
import kotlinx.coroutines.launch

/**
 * The buttons of a plug's settings (ConfigurePlugFragment), by code: 0 saves the form into the
 * plug and sends it (updatePlug) with its charger's id, the fragment's "var2" (the plug's id, as
 * the plug list sets it); 1 goes back.
 */
class ConfigurePlugClickListener(private val fragment: ConfigurePlugFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code != 0) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        val plug = fragment.plug ?: return
        val chargerId = fragment.selectedType ?: return
        with(fragment.binding) {
            // The picked row stands for a connector and all its names; the plug takes its first name.
            horizontalItemsConnectorType.getSelectedItem()?.let { plug.connectorType = (it.`object` as Connector).ids.first() }
            amperageEt.getInputText().toDoubleOrNull()?.let { plug.amperage = it }
            voltageEt.getInputText().toDoubleOrNull()?.let { plug.voltage = it }
            powerEt.getInputText().toDoubleOrNull()?.let { plug.power = it }
            plug.active = switchEnableSw.isChecked
        }
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { updatePlug(viewModel, plug, chargerId) }
    }
}
