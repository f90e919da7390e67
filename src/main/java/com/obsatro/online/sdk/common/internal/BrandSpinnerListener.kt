/*
 * Handles a spinner pick: the selected item becomes the model on the owner fragment's ev, versions
 * for the fixed brand and that model are requested, then the connector types load.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.launch

public class BrandSpinnerListener(private val owner: AddEvFragment, private val brand: String) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val model = parent?.getItemAtPosition(position) as String
        owner.ev.model = model
        val viewModel: EvsViewModel = owner.viewModel
        viewModel.viewModelScope.launch { viewModel.getVersions(brand, model) }
        // Runs right after the launch, without waiting for getVersions to finish.
        owner.loadTypeConnector()


    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
