package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeViewModel
import com.tallerio.gocharge.databinding.FragmentQrCodeStartChargingBinding

/**
 * The charger a scanned or typed code names: its name, address and plug, the EV (SelectEv) and the
 * contract the session is charged to, which a tap changes (ContractChooserActivity); start opens
 * the session screen, which starts it, and closes the code screens (QrCodeClickListener).
 */
class QrCodeStartChargingFragment : Fragment() {
    val viewModel: ChargerQrCodeViewModel by activityViewModels()

    var binding: FragmentQrCodeStartChargingBinding? = null

    /**
     * The session screen opened by start; this screen has closed by the time it answers.
     */
    @JvmField
    val evPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The contract chosen (kept as "contractSelected") becomes the session's, with its EV.
     */
    @JvmField
    val contractPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            PreferenceUtils.getSelectedContract(MyPreference(requireContext()))?.let { viewModel.getContract().value = it }
            showContract()
        }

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
        binding.plugTv.text = viewModel.plugState.value.value?.let { "${it.connectorType} ${it.power ?: ""} kW" }
        showContract()
        binding.arrowBackBt.setOnClickListener(QrCodeClickListener(this, 0))
        binding.contractTv.setOnClickListener(QrCodeClickListener(this, 1))
        binding.startBt.setOnClickListener(QrCodeClickListener(this, 2))
    }

    /**
     * The contract's card, and the EVs it lets the user charge (a fleet contract: its own EV).
     */
    private fun showContract() {
        val binding = binding ?: return
        val contract = viewModel.getContract().value
        binding.contractTv.text = contract?.cardNumber
        binding.selectEv.loadEvs(contract)
    }

    companion object {
        const val initialIndex = 0
    }
}
