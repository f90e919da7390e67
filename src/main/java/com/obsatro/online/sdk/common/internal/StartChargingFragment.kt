package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStarted
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Starts a session on a charger's plug with the contract and EV chosen (createConnection), then
 * checks the new session (checkSession) until it charges: the check and its answers run through
 * observeSession, checkIsStartedCharging, ChargingCheckTask and SessionInfoFetcher; the stop
 * answers through stopChargingCoroutine. Once it charges, it goes and the pages show the session;
 * refused or failed, the reason shows and it goes; a start that takes longer than its charger
 * type allows shows the app's message and goes (chargerRunnable). The start itself is
 * StartChargingCoroutine's (startSession), its answers through observeSession.
 */
class StartChargingFragment : Fragment() {
    val viewModel: RealSessionsStatusViewModel by activityViewModels()

    val sessionsStatusVM: RealSessionsStatusViewModel get() = viewModel

    fun sessionsViewModel(): RealSessionsStatusViewModel = viewModel

    var handler: Handler? = null

    /**
     * The start's deadline, posted once the start is accepted and put off while it waits: the
     * session didn't start in time.
     */
    val chargerRunnable = Runnable {
        if (isAdded) {
            Analytics.showToast(requireActivity(), viewModel.translate("realSessionsStatus_unableStartCharging"))
            stopPolling()
        }
    }
    val checkRunnable: Runnable get() = chargerRunnable
    val token: Runnable get() = chargerRunnable

    private var startedSessionId: String? = null
    private var checking = false

    /**
     * The started session as the pages last fetched it.
     */
    val currentSession: ChargingSession?
        get() = viewModel.activeSessions().value?.firstOrNull { it.sessionId == startedSessionId || it.id == startedSessionId }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_start_charging, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        val args = requireArguments()
        val charger = args.getSerializable("var1") as Charger?
        val plug = args.getSerializable("var2") as Plug?
        view.findViewById<MyTextView>(R.id.chargerNameTv)!!.text = charger?.name
        view.findViewById<MyTextView>(R.id.plugTv)!!.text = plug?.connectorType
        viewLifecycleOwner.lifecycleScope.launch { observeSession(this@StartChargingFragment) }
        viewLifecycleOwner.lifecycleScope.launch { stopChargingCoroutine() }
        // The start's answers are followed first (observeSession, once the view is started), so
        // that one that comes at once (a plug with no tariff) isn't missed.
        if (savedInstanceState == null) viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                viewModel.viewModelScope.launch {
                    viewModel.startSession(charger, plug, args.getSerializable("var3") as Contract?, args.getString("var4"))
                }
            }
        }
    }

    override fun onDestroyView() {
        handler?.removeCallbacks(chargerRunnable)
        handler = null
        super.onDestroyView()
    }

    /**
     * The start was accepted: the new session is checked now, and again while it waits.
     */
    fun showSession(sessionId: String, chargerType: String?, evId: String?, hwId: String?, plugId: String?) {
        startedSessionId = sessionId
        checking = true
        viewLifecycleOwner.lifecycleScope.launch {
            checkIsStartedCharging(sessionId, chargerType.orEmpty(), evId.orEmpty(), plugId.orEmpty(), hwId.orEmpty())
        }
        ChargingCheckTask(this, sessionId, chargerType.orEmpty(), evId.orEmpty(), plugId.orEmpty(), hwId.orEmpty()).run()
    }

    /**
     * A check of the session: none once the checks have ended.
     */
    fun isChecking(): Boolean = checking && view != null

    /**
     * The checks end: the pages fetch the sessions again and this screen goes.
     */
    fun stopPolling() {
        checking = false
        handler?.removeCallbacks(chargerRunnable)
        viewModel.viewModelScope.launch { viewModel.observeMyActiveSession() }
        close()
    }

    fun dismissStartDialog() = stopPolling()

    fun resetStartState() {
        startedSessionId = null
        stopPolling()
    }

    /**
     * The session's values changed: the pages fetch them again.
     */
    fun updateSessionInfo(sessionId: String?, startDate: Date?, stopDate: Date?, totalPower: Double?, batteryCharged: Double?) {
        viewModel.viewModelScope.launch { viewModel.observeMyActiveSession() }
    }

    /**
     * The start is sent (StartChargingCoroutine's Closed, while its request is on its way): the
     * screen already shows it starting, and its deadline waits for the answer.
     */
    fun onSessionClosed() {
        handler?.removeCallbacks(chargerRunnable)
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
