package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeViewModel
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.databinding.FragmentQrCodeStartChargingBinding

/**
 * The charger a scanned or typed code names: its name, address and plug, and the contract the
 * session is charged to; start opens the session screen, which starts it, and closes the code
 * screens.
 */
class QrCodeStartChargingFragment : Fragment() {
    val viewModel: ChargerQrCodeViewModel by activityViewModels()

    var binding: FragmentQrCodeStartChargingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrCodeStartChargingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val charger = viewModel.getCharger().value
        binding.chargerNameTv.text = charger?.name
        binding.addressTv.text = charger?.address?.toString()
        binding.plugTv.text = viewModel.plug.value?.let { "${it.connectorType} ${it.power ?: ""} kW" }
        binding.contractTv.text = viewModel.getContract().value?.cardNumber
        binding.arrowBackBt.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.startBt.setOnClickListener {
            // The user's main EV, when one is stored.
            val evId = viewModel.evs.firstOrNull { it.primaryEV == true }?.id
            RealSessionsStatusActivity.launch(
                requireActivity(), null, viewModel.getCharger().value, viewModel.plug.value,
                viewModel.getContract().value, evId, viewModel.sessionSource
            )
            activity?.finish()
        }
    }
}
