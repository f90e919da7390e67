/*
 * Shows charging insights for each of the user's EVs as swipeable cards, with that EV's statistics
 * below the cards. On view creation it copies the EV list from the activity-scoped
 * StatisticViewModel and moves the primary EV to the front. Each entry is mirrored into the card
 * adapter, and the adapter, dot controllers and tab layout are all attached to the same ViewPager.
 * Page selection and item clicks both go to showEvDetails, which fills the stat views, the
 * favourite-charger card and the bar chart. items must be assigned before any page event, since
 * onPageSelected indexes into it.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.insight.Insight
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.statistic.StatisticViewModel
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import java.util.Collections
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class EvInsightDetailsFragment : InsightDetailsBaseFragment(),
    PagerDotsController.OnPageChangeListener, OnItemClickListener, EvCardPagerAdapter.OnEvAdapterListener {

    private val viewModel by activityViewModels<StatisticViewModel>()
    /**
     * Kept in the same order as adapter.adapterItems, so a pager position indexes the matching
     * insight directly.
     */
    private lateinit var items: ArrayList<Insight.Ev>
    private lateinit var adapter: EvCardPagerAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.arrowBackBt)!!.setOnClickListener {
            findNavController().popBackStack()
        }

        // The copy is reordered below without touching the view model's own list; the ArrayList
        // cast further down relies on toMutableList returning an ArrayList.
        val evs = viewModel.insightState.value?.myEvs?.evs?.toMutableList()
        if (evs.isNullOrEmpty()) {
            activity?.let { activity ->
                try {
                    activity.onBackPressedDispatcher?.onBackPressed()
                } catch (e : Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // A null list returns here, but an empty list is still assigned, which is why the initial
        // selection checks isNotEmpty.
        items = (evs ?: return) as ArrayList<Insight.Ev>
        context?.let { context ->
            adapter = EvCardPagerAdapter(requireActivity(), this, null, 1, true)
            adapter.adapterListener = this

            // Move the primary EV to the front of the list
            items.find { ev ->
                ev.ev?.primaryEV == true
            }?.let { ev -> items.indexOf(ev) }?.let { index ->
                0.rangeTo(index).forEach { i -> Collections.swap(items, 0, i) }
            }

            // After the rotation above, [A, B, P] with P primary becomes [P, A, B]: swapping 0
            // with 1 gives [B, A, P], then 0 with 2 gives [P, A, B]. Each insight is copied into
            // an api Ev holding only card display fields, and a null placeholder in cardViews
            // keeps both adapter lists the same length as items.
            items.forEach { ev ->
                val newEv = com.tallerio.api.model.Ev(null, null)
                newEv.brand = ev.ev?.brand
                newEv.model = ev.ev?.model
                newEv.imageContent = ev.ev?.imageContent
                newEv.primaryEV = ev.ev?.primaryEV
                newEv.licensePlate = ev.ev?.licensePlate
                adapter.cardViews.add(null)
                adapter.adapterItems.add(newEv)
            }
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
            val cardPagerAdapter = CardPagerAdapter(childFragmentManager)
            // Without the pager, no adapter or listener is wired and no details are shown.
            if (requireView().findViewById<ViewPager>(R.id.viewItemPager) == null) {
                return
            }
            // This controller gets the fragment as its listener and is registered with the pager
            // on its own, while the one below is only attached.
            val dotsController = PagerDotsController(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, adapter)
            PagerDotsController(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, cardPagerAdapter).attach()
            requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.adapter = adapter
            dotsController.apply {
                listener = this@EvInsightDetailsFragment
                requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.addOnPageChangeListener(this)
            }

            requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.apply {
                // An offscreen limit equal to the item count keeps every card page alive.
                offscreenPageLimit = items.size
            }
            // Passing false for autoRefresh stops the tabs from rebuilding when the adapter
            // changes.
            requireView().findViewById<TabLayout>(R.id.tabDots)!!.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, false)

            // Index 0 is the primary EV whenever one was found.
            if (items.isNotEmpty()) onPageSelected(INITIAL_INDEX)
        }
    }
    override fun onPageReset() {
    }

    override fun onItemClick(item: Any) {
        // Any item that is not an Insight.Ev makes this cast throw.
        showEvDetails(item as Insight.Ev)
    }

    private fun showEvDetails(ev: Insight.Ev) {
        requireView().findViewById<MyTextView>(R.id.totalSessionsTv)!!.setValue(ev.sessions)
        requireView().findViewById<MyTextView>(R.id.totalEnergyTv)!!.setValue(ev.totalEnergy)
        requireView().findViewById<MyTextView>(R.id.chargingTimeTotalTv)!!.setValue(ev.totalChargingTime)
        requireView().findViewById<MyTextView>(R.id.totalSpentTv)!!.setValue(ev.totalSpendInclVat)
        requireView().findViewById<MyTextView>(R.id.totalCO2Tv)!!.setValue(ev.totalCO2Saved)
        requireView().findViewById<MyTextView>(R.id.averageTimeSessionTv)!!.setValue(ev.averageChargingTimeSession)
        requireView().findViewById<MyTextView>(R.id.averageChargedSessionTv)!!.setValue(ev.averageEnergyChargedSession)
        // The charger card is hidden when there is no favourite; a present one with no name shows
        // "-", and a missing rating shows 0.
        if (ev.favouriteCharger != null) {
            requireView().findViewById<TextView>(R.id.chargerNameTv)!!.text = ev.favouriteCharger?.name ?: "-"
            requireView().findViewById<MaterialRatingBar>(R.id.ratingb)!!.rating = ev.favouriteCharger?.rating ?: 0f
            requireView().findViewById<CardView>(R.id.cardChargerNameCv)!!.isVisible=true
        }else{
            requireView().findViewById<CardView>(R.id.cardChargerNameCv)!!.isVisible=false
        }
        val statistics = ev.statistics.let {
            // An evId of "-1", or null or empty statistics, all give the chart an empty list.
            if (ev.evId == "-1" || it.isNullOrEmpty()) {
                ArrayList<Insight.Statistic>()
            } else{
                it
            }
        }

        // The chart is skipped when the fragment has no context.
        context?.let { context ->
            ChargingChartRenderer.render(
                context,
                view = requireView().findViewById<BarChart>(R.id.chart)!!,
                statistics = statistics,
                currencyCode = null
            )

        }
    }
    override fun onPageSelected(position: Int) {
        // Throws if position falls outside items, so the pager's pages must match items one to
        // one.
        showEvDetails(items[position])
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_evs_insight_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
