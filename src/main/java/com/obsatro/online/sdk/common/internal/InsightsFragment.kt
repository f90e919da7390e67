/*
 * Shows insight statistics from an activity-scoped StatisticViewModel, with a spinner of three
 * date-range labels, a swipe-to-refresh and two cards that navigate to detail screens. The view
 * binding exists only between onCreateView and onDestroyView, and every method here reaches it
 * through binding!!, so they must run only while the view exists. loadStatistics either switches
 * the empty view into a no-login state or asks the view model for insights since a date and
 * restarts the collecting coroutine. The companion's updateNoInternetState reuses the same empty
 * view for a no-internet state.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentInsightsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tallerio.statistic.StatisticViewModel
import java.util.Date

class InsightsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that window throws.
     */
    var binding: FragmentInsightsBinding? = null

    val statisticViewModel: StatisticViewModel by activityViewModels()

    /**
     * Holds the single running insights coroutine, so that a new load can cancel the previous one.
     */
    private var insightsJob: Job? = null

    /**
     * Activity result callbacks must be registered while the fragment is being created, which is
     * why this is a property initializer and not part of a view callback.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpinnerDateFilter(this))


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_insights, container, false)
        // Binds every required child view; a missing one throws with its id.
        binding = FragmentInsightsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, and keeping it would hold
        // on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of the adds fixes the spinner indices, so DEFAULT_SELECTION 0 selects the
        // month entry.
        val listOfSpinners: ArrayList<String> = arrayListOf()

        // When resolveMessage returns null, each label falls back to its key without the
        // "general_" prefix.
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastMonth") ?: "lastMonth")
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastSemester") ?: "lastSemester")
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastYear") ?: "lastYear")

        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_text_date_item, listOfSpinners)
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_date_item)

        binding!!.timeSpinnerSp.adapter = adapter
        binding!!.timeSpinnerSp.setSelection(DEFAULT_SELECTION)

        binding!!.timeSpinnerSp.onItemSelectedListener = DateRangeSpinnerListener(this)


        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and the
        // binding is null.
        statisticViewModel.insightState.observe(viewLifecycleOwner, InsightsStateObserver(this, 18))

        binding!!.swipeRefresh.setOnRefreshListener(SpinnerDateFilter(this))

        // The EVs' and the chargers' cards open their details.
        binding!!.cardViewMyEvsCv.setOnClickListener { findNavController().navigate(R.id.evInsightDetailsFragment) }
        binding!!.cardViewMyChargersCv.setOnClickListener { findNavController().navigate(R.id.chargersInsightDetailsFragment) }

    }


    /**
     * A true value hides the content and fills the empty view with the login prompt. A false value
     * only hides the empty view and leaves its text, image and click listener as they were.
     */
    fun updateNoLoginState(noLogin: Boolean) {
        val emptyViewBinding = binding!!.emptyViewI
        emptyViewBinding.root.visibility = if (noLogin) View.VISIBLE else View.GONE
        binding!!.nestedScrollView2.visibility = if (noLogin) View.GONE else View.VISIBLE


        if (noLogin) {
            emptyViewBinding.titleTv.setTranslatedText("historyInsights_youDontHaveAccessToAnyYetNoLogin")
            emptyViewBinding.subTitleTv.visibility = View.GONE
            emptyViewBinding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_image_user
                )
            )

            emptyViewBinding.root.setOnClickListener(OnEmptyViewClickListener(this, 3))
        }
    }

    fun loadStatistics(date: Date) {
        if (!statisticViewModel.hasSession) {
            updateNoLoginState(true)
            return
        }
        updateNoLoginState(false)

        statisticViewModel.loadInsightsSince(date)

        // Cancelling before launching keeps at most one getInsights coroutine running from
        // repeated loads.
        insightsJob?.cancel()
        insightsJob = lifecycleScope.launch { getInsights() }
    }

    companion object {
        const val DEFAULT_SELECTION = 0 // The index of your default selection

        /**
         * Static helper that needs the fragment's view to exist, because it dereferences
         * binding!!.
         */
        @JvmStatic
        fun updateNoInternetState(fragment: InsightsFragment, noInternet: Boolean) {
            fragment.binding!!.emptyViewI.root.visibility = if (noInternet) View.VISIBLE else View.GONE
            fragment.binding!!.nestedScrollView2.visibility = if (noInternet) View.GONE else View.VISIBLE


            if (noInternet) {
                fragment.binding!!.emptyViewI.titleTv.setTranslatedText("insights_noInsights")
                val context = fragment.context
                val imageView = fragment.binding!!.emptyViewI.imageView
                val header = fragment.binding!!.emptyViewI.titleTv
                val subtitle = fragment.binding!!.emptyViewI.subTitleTv

                // If the fragment is detached, context is null, and the image is cleared instead
                // of being set.
                imageView?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_image_wifi) })
                header?.setTranslatedText("general_noInternetConnection")
                subtitle?.setTranslatedText("general_noInternetConnectionMessage")
                // Unlike the no-login state, this state shows the subtitle.
                subtitle?.visibility = View.VISIBLE
                fragment.binding!!.emptyViewI.root.setOnClickListener(
                    OnEmptyViewClickListener(
                        fragment,
                        2
                    )
                )
            }
        }
    }
}
