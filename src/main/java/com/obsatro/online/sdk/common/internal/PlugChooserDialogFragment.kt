/*
 * Shows a frameless dialog for picking one plug of a charger passed in the arguments. onCreate
 * reads the serialized charger and keeps its plugs and id; onViewCreated maps each plug to a known
 * connector, fills a single-select selector with them, and enables the OK button once an item is
 * selected. Pressing OK writes the chosen plug to the activity-scoped view model's plugFlow, where
 * other fragments sharing that view model can observe it, and then closes the dialog.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary

class PlugChooserDialogFragment : PlugChooserDialogHiltFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 added the typed getSerializable; older versions use the untyped one with a
            // safe cast, so an argument of another type yields null.
            val charger =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable(ARG_PARAM1, Charger::class.java)
                else
                    it.getSerializable(ARG_PARAM1) as? Charger
            // Without a charger in the arguments, plugs stays null and the selector is filled with
            // an empty list.
            if (charger != null) {
                plugs = charger.plugs
                chargerId = charger.id
            }

        }
    }

    private var plugs: List<Plug>? = null

    private var chargerId:String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)

        val items = mutableListOf<GenericDictionary>()
        val connectors = StationSource.createConnectors()
        // Plugs whose connectorType is in no connector's ids are left out; for example, of three
        // plugs with one unknown type, the selector shows two.
        plugs?.forEach { plug ->
            val connector = connectors.firstOrNull { c ->
                c.ids.contains(plug.connectorType)
            }
            if (connector != null)
                items.add(
                    GenericDictionary(
                        connector.ids.joinToString(),
                        connector.name.orEmpty(),
                        connector.res,
                        plug,
                        plug.id
                    )
                )
        }
        (requireView().findViewById<View>(R.id.horizontalSelectItems) as HorizontalSelectItems).run {
            setIsMultiSelect(false)
            // Fill the selector; no plug starts selected
            setItems(items)
            setOnSelectListener(
                object : OnItemClickListener {
                    override fun onItemSelected(item: GenericDictionary?) {
                        (requireView().findViewById<View>(R.id.okBt) as MyButton).isEnabled =
                            item != null
                        if (item != null)
                            // The item's object is the Plug stored when the items were built, so
                            // this cast matches.
                            selectedPlug = item.`object` as Plug
                    }

                    override fun onNothingSelected() {
                    }

                }
            )
        }
        (requireView().findViewById<View>(R.id.okBt) as MyButton).setOnClickListener {
            viewModel.plugFlow.value = selectedPlug
            dismiss()
        }
    }

    private var selectedPlug: Plug? = null

    companion object {
        private const val ARG_PARAM1 = "var1"
    }

    /**
     * Scoped to the host activity, so the plug written to plugFlow outlives this dialog.
     */
    private val viewModel: ChargerChooserViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_plug_chooser, container, false)
    }
}
