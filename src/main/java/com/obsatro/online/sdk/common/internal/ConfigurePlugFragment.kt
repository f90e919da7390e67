/*
 * Fragment that shows one charger plug for editing. onCreate reads the plug and a type string from
 * its arguments. onViewCreated fills the connector-type picker, the amperage, voltage and power
 * fields and the enable switch from that plug, and wires the save and back buttons to a shared
 * click listener that takes a numeric action code. The binding exists only between onCreateView
 * and onDestroyView. The update launcher runs in the view's lifecycle scope, so it stops when the
 * view is destroyed.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentConfigurePlugBinding
import com.tallerio.mychargers.MyChargersViewModel
import com.tallerio.objects.Connector
import kotlinx.coroutines.launch

class ConfigurePlugFragment : BaseFragment() {
    private var _binding: FragmentConfigurePlugBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    internal val binding get() = _binding!!
    val viewModel: MyChargersViewModel by activityViewModels()
    internal var plug: Plug? = null

    internal var selectedType: String? = null

    /**
     * Emptied in onDestroyView together with the binding, so nothing cached outlives the view.
     */
    private val cachedItems = mutableMapOf<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "plugItem" leaves plug null, and every prefill step below is then skipped.
            it.getSerializable("plugItem")?.let { serializable ->
                plug = serializable as Plug
            }
            selectedType = it.getString("var2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_configure_plug, container, false)
        _binding = FragmentConfigurePlugBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        cachedItems.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Code 0 stands for save and code 1 for back. Both buttons share the listener class.
        binding.saveBt.setOnClickListener(ConfigurePlugClickListener(this, 0))
        // Runs in viewLifecycleOwner's scope, not the fragment's own scope, so the work is
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { UpdatePlugLauncher(this@ConfigurePlugFragment).launch() }

        val connector = plug?.connectorType
        // A mutable copy of the generic catalog that also serves as the picker's item list.
        val connectorTypes = StationSource.createGenericDictionaries().toMutableList()
        binding.horizontalItemsConnectorType.setItems(connectorTypes)
        if (connector != null) {
            for (type in connectorTypes) {
                // Every catalog entry whose names hold the plug's connector type is selected. If
                // none matches, nothing is selected.
                if ((type.`object` as Connector).ids.contains(connector)) {
                    binding.horizontalItemsConnectorType.addSelectedItem(type)
                }
            }
        }

        plug?.let {
            // Each field is filled only when the plug has a value for it, and the value is
            // converted to Double first. A null field keeps the layout's default text.
            it.amperage?.let { amperage ->
                val amperageDouble = amperage.toDouble()
                binding.amperageEt.setText(amperageDouble)
            }
            it.voltage?.let { voltage ->
                val voltageDouble = voltage.toDouble()
                binding.voltageEt.setText(voltageDouble)
            }
            it.power?.let { power ->
                val powerDouble = power.toDouble()
                binding.powerEt.setText(powerDouble)
            }
        }

        //Spainner
        val currentTypes = ArrayList<String>()

        // The spinner holds only this placeholder. If no translation is found, it shows an empty
        // string.
        currentTypes.add(viewModel.translate("myChargersPlugConf_select") ?: "")


        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_text_item,
            currentTypes
        )

        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
        binding.currentTypeSp.setAdapter(adapter)
        // Disabled, so the user can't change the current type from this screen.
        binding.currentTypeSp.setEnabled(false)

        plug?.let {
            // A null active flag leaves the switch in its layout default state.
            it.active?.let { isActive ->
                binding.switchEnableSw.isChecked = isActive
            }
        }

       binding.arrowBackBt.setOnClickListener(ConfigurePlugClickListener(this, 1))
    }
}
