/*
 * Displays one plug's connector type, status text, connector icon and its current, voltage and
 * power readings, and opens a plug settings screen from an edit icon. onCreate reads the plug and
 * the edit-button flag from the arguments, and onCreateView inflates the layout and keeps the
 * binding. onViewCreated then fills the views through bindPlugInfo. onDestroyView clears the
 * binding, so bindPlugInfo may run only while the view exists.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Availability
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R
import com.tallerio.mychargers.MyChargersViewModel

/**
 * Shows a plug's connector type, status and electrical values.
 */
class PlugSelectionFragment : PlugSelectionHiltFragment() {
    private var binding: PlugInfoBinding? = null
    private val viewModel: MyChargersViewModel by activityViewModels()
    lateinit var plug: Plug
    private var hideEditButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "plugItem" argument is required, because the cast to non-null Plug throws when it is
        // absent and bindPlugInfo reads the lateinit plug.
        plug = arguments?.getSerializable("plugItem") as Plug
        val availability = arguments?.getSerializable("var2") as Availability?
        arguments?.apply {
            // A missing "var1" reads as false, so the edit icon is visible by default.
            hideEditButton = getBoolean("var1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mycharger_plug_info, container, false)
        binding = PlugInfoBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPlugInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding!! access in bindPlugInfo throws until the next onCreateView.
        binding = null
    }

    fun bindPlugInfo() {
        binding!!.editConnectorIv.visibility = if (hideEditButton) View.GONE else View.VISIBLE

        plug.connectorType?.let {
            val connectors = StationSource.createConnectors()
            // The connector is the first catalogue entry whose ids contain the plug's connector
            // type; with no match, a null name goes to the formatter.
            val connector = connectors.find { item -> item.ids.contains(it) }
            binding!!.connectorTypeTv.text = viewModel.formatConnectorName(connector?.name)
        }

        // Status codes map to translation keys: "10" to enabled, "20" to in use, "50" to disabled,
        // and any other code to the error text.
        plug.status?.let { status ->

            binding!!.statusTv.text =
                when (status) {
                    "10" -> BundleUtils.getTranslation(requireContext(),
                        "myChargersPlugInfo_enabled",
                        viewModel.dataBse.keyValueDao()
                    )

                    "20" -> BundleUtils.getTranslation(requireContext(),
                        "myChargersPlugInfo_inUse",
                        viewModel.dataBse.keyValueDao()
                    )

                    "50" -> BundleUtils.getTranslation(requireContext(),
                        "myChargersPlugInfo_disabled",
                        viewModel.dataBse.keyValueDao()
                    )

                    else -> BundleUtils.getTranslation(requireContext(),
                        "myChargersPlugInfo_error",
                        viewModel.dataBse.keyValueDao()
                    )
                }
            plug.connectorType?.let {
                val connectors = StationSource.createConnectors()
                val connectorItem = connectors.find { item -> item.ids.contains(it) }
                connectorItem?.let { connector ->
                    val res = requireContext().resources
                    var style = 0
                    // Only "10" gets the not-used style, so "20", "50" or an unknown code all draw
                    // the icon in the in-use style; with a null status the icon is not set at all.
                    if (status == "10") {
                        style = R.style.SelectedConnectorNotUsed
                    } else {
                        style = R.style.SelectedConnectorInUse
                    }
                    // The drawable is resolved with a theme wrapping the chosen style, so theme
                    // attributes it references come from that style.
                    val themedContext =
                        android.view.ContextThemeWrapper(requireContext(), style)
                    binding!!.connectorIv.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            res, connector.res, themedContext.getTheme()
                        )
                    )
                }
            }
        }

        binding!!.editConnectorIv.setOnClickListener {
            // The plug's settings (ConfigurePlugFragment) over the screen; the saved plug comes
            // back as "updatePlug" and is shown here.
            requireActivity().supportFragmentManager.setFragmentResultListener("updatePlug", this) { key, bundle ->
                PlugItemResultListener(this).invoke(key, bundle)
            }
            // The settings screen receives both the plug and its id, and it is added over this
            // fragment rather than replacing it, so Back returns here.
            val settings = ConfigurePlugFragment()
            settings.arguments = bundleOf("plugItem" to plug, "var2" to plug.id)
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.nav_host_fragment, settings, settings.toString())
                .addToBackStack(null)
                .commit()
        }
        binding!!.apply {
            currentTv.setFormattedValue(plug.amperage, "-")
            voltageTv.setFormattedValue(plug.voltage, "-")
            powerTv.setFormattedValue(plug.power, "-")
        }
    }

}
