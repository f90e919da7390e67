/*
 * Shows a dismissible overlay that sets the contract text shown to the user, chosen by a charger
 * type string. The launcher packs the type into the fragment's arguments and adds the fragment on
 * top of the navigation host. onCreate reads the type back, and onViewCreated picks the translated
 * text for it. The binding is held only between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.DialogFragmentActivateNetworkBinding
import com.tallerio.map.MapViewModel

class ActivateNetworkFragment : BaseFragment() {
    val viewModel by activityViewModels<MapViewModel>()

    var binding: DialogFragmentActivateNetworkBinding? = null

    private lateinit var chargerType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "!!" throws if the fragment is created without the "var1" argument; the launcher
        // always sets it when it adds the fragment.
        chargerType = arguments?.getString("var1")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFragmentActivateNetworkBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view tree, which can be destroyed while the
        // fragment instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the overlay, or on the OK button, pops the back stack and so removes
        // the dialog.
        view.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        view.findViewById<MyButton>(R.id.okBt)!!.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // "004" is matched first, so it gets its own text even if ChargerStatus.chargerTypes also
        // contains it; any other type leaves the text view unchanged.
        when (chargerType) {
            "004" -> {
                view.findViewById<MyTextView>(R.id.joinContractTv)!!
                    .setTranslatedText("activateNetwork_mobie")
            }

            in ChargerStatus.chargerTypes -> {
                view.findViewById<MyTextView>(R.id.joinContractTv)!!
                    .setTranslatedText("activateNetwork_gireve")
            }
        }
    }

    companion object {
        @JvmField
        val companion = ActivateNetworkLauncher()
    }

    class ActivateNetworkLauncher {
        // Adds the dialog over the navigation host unless a fragment with the same tag is already there.
        fun show(activity: FragmentActivity, chargerType: String?) {
            // With a null type no fragment is created or shown.
            if (chargerType == null) return
            val fragment = ActivateNetworkFragment().apply {
                arguments = bundleOf("var1" to chargerType)
            }
            val tag = ActivateNetworkFragment::class.java.name
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, fragment, tag)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
