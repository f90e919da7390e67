/*
 * Shows the signed-in user's charging history as a paged list, filtered by a period spinner.
 * onCreateView creates the binding, and onViewCreated wires the spinner, the scroll-to-bottom
 * paging, the adapter, pull-to-refresh and the download button. It then starts
 * HistoryInfoCoroutine, which delivers the view model's results to the list. loadHistory asks
 * StatisticViewModel for page pageNumber, 40 entries at a time, within startDate to endDate. These
 * fields and the adapter are shared with the helper listeners, which receive the fragment itself.
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.PageInfo
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryActivity
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentHistoryBinding
import com.tallerio.statistic.StatisticViewModel
import kotlinx.coroutines.launch
import java.util.Date

class HistoryFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0

        // Updates the matching history entry with the session returned by the charging summary screen
        @JvmStatic
        fun onSummaryResult(fragment: HistoryFragment, result: ActivityResult) {
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // The "var1" key holds the same id that the item click sends to the summary
                // screen, so the returned session can be matched to its row.
                val statusId = result.data?.getStringExtra("var1")
                // From API 33 (TIRAMISU) the typed overload is used; on older versions the safe
                // cast gives null for a missing or wrong-typed extra, and the two kilometre fields
                // are then set to null.
                val session = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.data?.getSerializableExtra("var2", ChargingSessionInfo::class.java)
                              else result.data?.getSerializableExtra("var2") as? ChargingSessionInfo
                // If no entry has this id, or the adapter is not yet created, nothing is updated.
                val item = fragment.adapter?.history?.firstOrNull { it.id == statusId }
                item?.let { instance ->
                    instance.acceptKMs = session?.acceptKMs
                    instance.evKms = session?.evKms
                    // The entry was just found in this same list, so indexOf returns a valid
                    // position here; the -1 fallback only applies when the adapter chain is null,
                    // and then the calls below are skipped.
                    val instancePosition = fragment.adapter?.history?.indexOf(instance)
                    fragment.adapter?.history?.set(instancePosition ?: -1, instance)
                    // The entry is changed in place, so this call makes the list rebind that one
                    // row with the new values.
                    fragment.adapter?.notifyItemChanged(instancePosition ?: -1)
                }
            }
        }
    }

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its data.
     */
    val statisticViewModel: StatisticViewModel by activityViewModels()

    /**
     * Set to null in onDestroyView; the many binding!! calls throw if they run after the view is
     * gone.
     */
    @JvmField var binding: FragmentHistoryBinding? = null
    @JvmField var adapter: HistoryEvsAdapter? = null
    @JvmField var pageInfo: PageInfo? = null
    /**
     * The page counter starts at 1 and is raised by one each time the list is scrolled to its end.
     */
    @JvmField var pageNumber: Int = 1
    @JvmField var startDate: Date? = null
    @JvmField var endDate: Date? = null

    /**
     * registerForActivityResult has to run before the fragment is created, so the launchers are
     * built as field initializers; each passes a different code to StatisticsRefreshListener.
     */
    @JvmField val historyLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StatisticsRefreshListener(this, 1))
    @JvmField val refreshLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StatisticsRefreshListener(this, 2))
    val summaryLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StatisticsRefreshListener(this, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // Binds every required child view; a missing one throws with its id.
        binding = FragmentHistoryBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If a message key cannot be resolved, the raw name is shown instead.
        val spinnerOptions = arrayListOf(
                statisticViewModel.resolveMessage("general_lastMonth") ?: "lastMonth",
                statisticViewModel.resolveMessage("general_lastSemester") ?: "lastSemester",
                statisticViewModel.resolveMessage("general_lastYear") ?: "lastYear"
        )

        val dataAdapter = ArrayAdapter(requireContext(), R.layout.spinner_text_date_item, spinnerOptions)
        dataAdapter.setDropDownViewResource(R.layout.spinner_text_dropdown_date_item)
        binding!!.timeSpinnerSp.adapter = dataAdapter
        binding!!.timeSpinnerSp.setSelection(0)
        binding!!.timeSpinnerSp.onItemSelectedListener = PeriodSpinnerListener(this)

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) returning false means the list is at its bottom edge.
                if (!recyclerView.canScrollVertically(1)) {
                    // More pages load only while the server total differs from the loaded count:
                    // with 95 entries in total and 80 loaded, page 3 is requested. A null pageInfo
                    // also triggers a load.
                    if (pageInfo?.totalofentries != adapter?.history?.size) {
                        pageNumber += 1
                        binding!!.progressBar.visibility = View.VISIBLE
                        // Stays disabled until a history result arrives in HistoryInfoCoroutine's
                        // collector.
                        recyclerView.isEnabled = false
                        // Passing null keeps the period already stored, so later pages use the
                        // same date range.
                        loadHistory(null)
                    }
                }

            }

        })

        context?.let {
            adapter = HistoryEvsAdapter(it, arrayListOf(), object : HistoryEvsAdapter.OnHistoryClickListener {
                override fun onItemSelected(idRequest: String, acceptKms: String) {
                    if (idRequest != null && acceptKms != null) {
                        val intent = Intent(context, ChargingSummaryActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            // The extras carry the entry id as "var1" and its accepted kilometres
                            // as "var3".
                            putExtras(bundleOf("var1" to idRequest, "var3" to acceptKms))
                        }
                        summaryLauncher.launch(intent)
                    }
                }
            })
            binding!!.recyclerView.adapter = adapter
        }

        binding!!.swipeRefresh.setOnRefreshListener(StatisticsRefreshListener(this, 0))
        binding!!.downloadIv.setOnClickListener(HistoryClickListener(this, 0))
        // The history's results reach the list while the view is started.
        lifecycleScope.launch { HistoryInfoCoroutine(this@HistoryFragment).execute() }
    }

    /**
     * A non-null argument replaces the stored start date, and null reuses it. Both stored dates
     * then serve later page requests. If both values are null, the !! throws.
     */
    fun loadHistory(startDate: Date?) {
        if (statisticViewModel.hasSession) {
            val safeStartDate = startDate ?: this.startDate
            val endDate = this.endDate
            this.startDate = safeStartDate
            this.endDate = endDate
            statisticViewModel.getStaticsHistory(safeStartDate!!, endDate, pageNumber, 40)
        } else {
            // Without a session no request is sent; the no-access message is shown instead.
            showNoAccessState(true)
        }
    }

    /**
     * Unlike showEmptyHistory, this changes only the empty view and leaves the list's visibility
     * as it is. The click handler sends code 3 to HistoryClickListener.
     */
    fun showNoAccessState(visible: Boolean) {
        binding!!.emptyViewI.root.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding!!.emptyViewI.titleTv.setTranslatedText("history_youDontHaveAccessToAnyYetNoLogin")
            binding!!.emptyViewI.subTitleTv.visibility = View.GONE
            binding!!.emptyViewI.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_image_user))
            binding!!.emptyViewI.root.setOnClickListener(
                    HistoryClickListener(
                        this,
                        3)
            )
        }
    }

    /**
     * The empty message and the list are shown as alternatives: when one is visible, the other is
     * hidden.
     */
    fun showEmptyHistory(visible: Boolean) {
        binding!!.emptyViewI.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            binding!!.emptyViewI.titleTv.setTranslatedText("history_noHistory")
            binding!!.emptyViewI.subTitleTv.visibility = View.GONE
            binding!!.emptyViewI.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noinsights))
        }
    }
}
