package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import kotlinx.coroutines.launch

/**
 * Starts a session on a charger's plug with the contract and EV chosen (createConnection) and
 * waits for the answer over the session pages: once started, it goes and the pages show the new
 * session; refused, the reason shows and it goes.
 */
class StartChargingFragment : Fragment() {
    val viewModel: RealSessionsStatusViewModel by activityViewModels()

    fun sessionsViewModel(): RealSessionsStatusViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_start_charging, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val charger = args.getSerializable("var1") as Charger?
        val plug = args.getSerializable("var2") as Plug?
        view.findViewById<MyTextView>(R.id.chargerNameTv)!!.text = charger?.name
        view.findViewById<MyTextView>(R.id.plugTv)!!.text = plug?.connectorType
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailsResultFlow.collect { result ->
                    when (result) {
                        is RealSessionsStatusViewModel.DetailsResult.Success -> onSessionClosed()
                        is RealSessionsStatusViewModel.DetailsResult.ShowError -> {
                            Analytics.showToast(requireActivity(), result.message)
                            close()
                        }
                        else -> {}
                    }
                }
            }
        }
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch {
                viewModel.startSession(charger, plug, args.getSerializable("var3") as Contract?, args.getString("var4"))
            }
        }
    }

    /**
     * The session started: the pages fetch the sessions again and this screen goes.
     */
    fun onSessionClosed() {
        viewModel.viewModelScope.launch { viewModel.observeMyActiveSession() }
        close()
    }

    private fun close() {
        val fm = activity?.supportFragmentManager ?: return
        // Pops only while this screen is still registered under its tag.
        if (fm.findFragmentByTag("startChargingTag") != null) fm.popBackStack()
    }

    companion object {
        fun newInstance(charger: Charger, plug: Plug, contract: Contract?, evId: String?) = StartChargingFragment().apply {
            arguments = bundleOf("var1" to charger, "var2" to plug, "var3" to contract, "var4" to evId)
        }
    }
}
