package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.statistic.StatisticViewModel
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.util.Date

/**
 * Shows charging statistics for a chosen period. The view is built in onCreateView, wired in
 * onViewCreated, and released in onDestroyView.
 */
class InsightsFragment : BaseFragment() {

    var binding: FragmentInsightsBinding? = null

    val statisticViewModel: StatisticViewModel by activityViewModels()

    /**
     * As a property initializer this is registered while the fragment is being constructed, which
     * is before it is created, as the activity result API requires.
     */
    val activityResultLauncher =
        registerForActivityResult(IntentResultContract(), SpinnerDateFilter(this))


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_insights, container, false)

        // Binds every required child view; the id of the first missing one is reported
        var id = R.id.CO2SavedChargersTv
        // Each id is assigned before its lookup, so when the block returns null, id still holds
        // the view that failed.
        val newBinding = run bind@{
            val co2SavedChargersTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.CO2SavedEvsTv
            val co2SavedEvsTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id._view
            val plainView = ViewHelpers.findChildViewById(view, id) ?: return@bind null
            id = R.id.cardViewMyChargersCv
            val cardViewMyChargersCv = ViewHelpers.findChildViewById(view, id) as CardView? ?: return@bind null
            id = R.id.cardViewMyEvsCv
            val cardViewMyEvsCv = ViewHelpers.findChildViewById(view, id) as CardView? ?: return@bind null
            id = R.id.contentCl
            val contentCl = ViewHelpers.findChildViewById(view, id) as LinearLayout? ?: return@bind null
            id = R.id.emptyViewI
            val emptyView = ViewHelpers.findChildViewById(view, id) ?: return@bind null
            val emptyViewI = EmptyViewBinding.bind(emptyView)
            id = R.id.imageView21
            val imageView21 = ViewHelpers.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.itemRatingLl
            val itemRatingLl = ViewHelpers.findChildViewById(view, id) as LinearLayout? ?: return@bind null
            id = R.id.nestedScrollView2
            val nestedScrollView2 = ViewHelpers.findChildViewById(view, id) as NestedScrollView? ?: return@bind null
            id = R.id.progressBar
            val progressBar = ViewHelpers.findChildViewById(view, id) as ProgressBar? ?: return@bind null
            id = R.id.ratingChargerTv
            val ratingChargerTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.ratingRr
            val ratingRr = ViewHelpers.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.ratingb
            val ratingb = ViewHelpers.findChildViewById(view, id) as MaterialRatingBar? ?: return@bind null
            // A plain cast, so a root of another type throws ClassCastException instead of the
            // missing-view error. The same root fills two constructor positions.
            val root = view as SwipeRefreshLayout
            id = R.id.timeSpinnerSp
            val timeSpinnerSp = ViewHelpers.findChildViewById(view, id) as AppCompatSpinner? ?: return@bind null
            id = R.id.totalChargersTv
            val totalChargersTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalChargingTimeChargerTv
            val totalChargingTimeChargerTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalChargingTimeTv
            val totalChargingTimeTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalEnergyChargerTv
            val totalEnergyChargerTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalEnergyTv
            val totalEnergyTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalEvsTv
            val totalEvsTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalMoneyChargerTv
            val totalMoneyChargerTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalMoneyTv
            val totalMoneyTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalSessionsChargerTv
            val totalSessionsChargerTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            id = R.id.totalSessionsTv
            val totalSessionsTv = ViewHelpers.findChildViewById(view, id) as MyTextView? ?: return@bind null
            FragmentInsightsBinding(
                root, co2SavedChargersTv, co2SavedEvsTv, plainView, cardViewMyChargersCv,
                cardViewMyEvsCv, contentCl, emptyViewI, imageView21, itemRatingLl,
                nestedScrollView2, progressBar, ratingChargerTv, ratingRr, ratingb,
                root, timeSpinnerSp, totalChargersTv, totalChargingTimeChargerTv,
                totalChargingTimeTv, totalEnergyChargerTv, totalEnergyTv, totalEvsTv, totalMoneyChargerTv,
                totalMoneyTv, totalSessionsChargerTv, totalSessionsTv
            )
        }
        if (newBinding == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The binding is set only after every view was found.
        binding = newBinding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, every binding!! in this class throws until the view is created again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listOfSpinners: ArrayList<String> = arrayListOf()

        // Entry order is what positions refer to. Index 0 is the last-month entry. The literal
        // keys are shown when no translation resolves.
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastMonth") ?: "lastMonth")
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastSemester") ?: "lastSemester")
        listOfSpinners.add(statisticViewModel.resolveMessage("general_lastYear") ?: "lastYear")

        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_text_date_item, listOfSpinners)
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_date_item)

        binding!!.timeSpinnerSp.adapter = adapter
        // The default selection is set before the listener is attached.
        binding!!.timeSpinnerSp.setSelection(DEFAULT_SELECTION)

        binding!!.timeSpinnerSp.onItemSelectedListener = DateRangeSpinnerListener(this)


        // Tied to the view lifecycle, so updates stop when binding is cleared.
        statisticViewModel.insightState.observe(viewLifecycleOwner, InsightsStateObserver(this, 18))

        // Pull-to-refresh uses the same filter callback as the activity result registered above.
        binding!!.swipeRefresh.setOnRefreshListener(SpinnerDateFilter(this))

    }


    /**
     * Shows the empty view in place of the scroll content when there is no login. The texts, icon
     * and click handler change only when noLogin is true.
     */
    fun updateNoLoginState(noLogin: Boolean) {
        val emptyViewBinding = binding!!.emptyViewI
        emptyViewBinding.rootView.visibility = if (noLogin) View.VISIBLE else View.GONE
        binding!!.nestedScrollView2.visibility = if (noLogin) View.GONE else View.VISIBLE


        if (noLogin) {
            emptyViewBinding.titleTv.setTranslatedText("historyInsights_youDontHaveAccessToAnyYetNoLogin")
            // Hidden here; the no-internet state makes it visible again.
            emptyViewBinding.subTitleTv.visibility = View.GONE
            emptyViewBinding.icon.setImageDrawable(
                ContextCompatHelper.DrawableAccess.getDrawable(
                    requireContext(),
                    R.drawable.ic_image_user
                )
            )

            emptyViewBinding.rootView.setOnClickListener(OnEmptyViewClickListener(this, 3))
        }
    }

    fun loadStatistics(date: Date) {
        // Without a session nothing is loaded.
        if (!statisticViewModel.hasSession) {
            updateNoLoginState(true)
            return
        }
        updateNoLoginState(false)

        statisticViewModel.loadInsightsSince(date)

        // Launched in the fragment's lifecycle scope, not the view's.
        CoroutineHelpers.launch(ViewHelpers.lifecycleScope(this), null, InsightsLoadCoroutine(this, null), 3)
    }

    companion object {
        private const val DEFAULT_SELECTION = 0 // The index of your default selection

        /**
         * Every binding!! here throws if the fragment has no view.
         */
        @JvmStatic
        fun updateNoInternetState(fragment: InsightsFragment, noInternet: Boolean) {
            fragment.binding!!.emptyViewI.rootView.visibility = if (noInternet) View.VISIBLE else View.GONE
            fragment.binding!!.nestedScrollView2.visibility = if (noInternet) View.GONE else View.VISIBLE


            if (noInternet) {
                fragment.binding!!.emptyViewI.titleTv.setTranslatedText("insights_noInsights")
                val context = fragment.context
                val imageView = fragment.binding!!.emptyViewI.icon
                val header = fragment.binding!!.emptyViewI.titleTv
                val subtitle = fragment.binding!!.emptyViewI.subTitleTv

                // If the fragment is detached, context is null and the icon is cleared.
                imageView?.setImageDrawable(context?.let { ContextCompatHelper.DrawableAccess.getDrawable(it, R.drawable.ic_image_wifi) })
                header?.setTranslatedText("general_noInternetConnection")
                subtitle?.setTranslatedText("general_noInternetConnectionMessage")
                subtitle?.visibility = View.VISIBLE
                fragment.binding!!.emptyViewI.rootView.setOnClickListener(
                    OnEmptyViewClickListener(
                        fragment,
                        2
                    )
                )
            }
        }
    }
}
