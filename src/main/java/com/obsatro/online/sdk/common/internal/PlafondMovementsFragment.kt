/*
 * Shows one card's plafond figures and a list of its movements. onCreate reads the plafond summary
 * from the arguments. onViewCreated binds the summary, sends a movement request for the card id
 * argument, and collects plafondHistoryState from the activity-scoped EvsViewModel while the view
 * is started. Each state switches the progress and refresh indicators; an error also navigates
 * back, and a success rebuilds the list adapter. Pull-to-refresh sends the same request, and its
 * results reach the same collector.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.databinding.FragmentMovementsPlafondBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class PlafondMovementsFragment : BaseFragment() {
    /**
     * CARD_ID and PLAFOND_DATA are the argument bundle keys read by this fragment.
     */
    companion object {
        const val CARD_ID = "var1"
        const val PLAFOND_DATA = "var2"
        const val INITIAL_VALUE = 0
    }

    // Only valid between onCreateView and onDestroyView.
    private var _binding: FragmentMovementsPlafondBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var plafondInfo: Ev.PlafondInfo? = null

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance.
     */
    private val viewModel: EvsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields null; a value of another type throws ClassCastException.
        plafondInfo = arguments?.getSerializable(PLAFOND_DATA) as Ev.PlafondInfo?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMovementsPlafondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        getMovements()
    }

    private fun setupView() = with(binding) {
        arrowBackBt.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // With no plafond argument the three amounts keep their layout defaults.
        plafondInfo?.let { info ->
            monthlyBalanceTv.setAmount(info.amount)
            balanceTv.setAmount(info.monthlyPlafond)
            usedBalanceTv.setAmount(info.spentCurrentMonth)
        }

        // Only re-requests the data. The refresh indicator is reset by the state collector in
        // getMovements.
        swipeToRefreshSl.setOnRefreshListener {
            arguments?.getString(CARD_ID)?.let { cardId ->
                viewModel.getPlafondMovements(cardId)
            }
        }
    }

    /**
     * The request is sent before collection starts. Its states are still seen only if the view
     * model keeps or re-emits them.
     */
    private fun getMovements() {
        arguments?.getString(CARD_ID)?.let { cardId ->
            viewModel.getPlafondMovements(cardId)
        }

        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch each
            // time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.plafondHistoryState.collect {
                    when (it) {
                        EvsViewModel.PlafondHistoryState.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.swipeToRefreshSl.isRefreshing = true
                        }

                        is EvsViewModel.PlafondHistoryState.ShowError -> {
                            binding.progressBar.visibility = View.GONE
                            Analytics.showToast(requireActivity(), it.message)
                            binding.swipeToRefreshSl.isRefreshing = false
                            // A failure while navigating back is reported to Crashlytics instead
                            // of crashing the fragment.
                            try {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        is EvsViewModel.PlafondHistoryState.Success -> {
                            binding.progressBar.visibility = View.GONE
                            binding.swipeToRefreshSl.isRefreshing = false
                            val items = it.items
                            // When the fragment is detached, the success result is ignored and the
                            // list is left as it was.
                            context?.let { context ->
                                binding.emptyViewI.root.visibility =
                                    if (items.isEmpty()) View.VISIBLE
                                    else View.GONE
                                binding.emptyViewI.titleTv.setTranslatedText("otherEVs_noPlafondMovements")
                                // Each success installs a new adapter over a copy of the items.
                                // For example, zero items show the empty view and an empty list.
                                binding.recyclerView.adapter = MovementPlafondAdapter(
                                    context,
                                    ArrayList(items)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
