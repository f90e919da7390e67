package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentPlugInfoPageBinding

/**
 * The info page of a plug's screen (PlugPagerAdapter's page in PlugInfoFragment): the plug
 * ("plugItem") with its connector, power and state; its settings button opens the plug's settings
 * (ConfigurePlugFragment) over the screen.
 */
class PlugInfoFragment2 : Fragment() {
    private var binding: FragmentPlugInfoPageBinding? = null
    private lateinit var plug: Plug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        plug = requireArguments().getSerializable("plugItem") as Plug
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlugInfoPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            connectorTypeTv.text = plug.connectorType ?: ""
            plugPowerTv.text = plug.power?.let { "$it kW" } ?: ""
            plugStatusTv.setTranslatedText(if (plug.status == "10") "general_online" else "general_offline")
            configurePlugBt.setOnClickListener {
                val settings = ConfigurePlugFragment()
                settings.arguments = bundleOf("plugItem" to plug)
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, settings, settings.toString())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
