/*
 * Shows per-charger insight figures taken from the current insight state of the activity-scoped
 * StatisticViewModel. The chargers are placed in a ViewPager with dot tabs. Selecting a page or
 * clicking an item calls bindCharger, which writes that charger's rating, counts, energy, time,
 * income, CO2 and most used plug into the detail views and fills a plug spinner. The first charger
 * is bound right after setup when the list is not empty.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tallerio.api.model.insight.Insight
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.statistic.StatisticViewModel
import com.google.android.material.tabs.TabLayout
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class ChargersInsightDetailsFragment : InsightDetailsBaseFragment(), PagerDotsController.OnPageChangeListener,
  OnItemClickListener, EvCardPagerAdapter.OnEvAdapterListener {
  internal val viewModel by activityViewModels<StatisticViewModel>()
  private lateinit var items: ArrayList<Insight.Charger>
  private lateinit var adapter: ChargerInsightAdapter

  companion object {
    private const val DEFAULT_INDEX = 0
  }

  override fun onItemClick(item: Any) {
    bindCharger(item as Insight.Charger)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<View>(R.id.arrowBackBt)!!
      .setOnClickListener { v -> findNavController().navigateUp() }
    // Requires insightState to already hold the chargers when the view is created; a null list
    // makes the !! throw. toMutableList returns an ArrayList, so the cast holds.
    val chargersList = viewModel.insightState.value?.myChargers?.chargers?.toMutableList()
    items = chargersList!! as ArrayList<Insight.Charger>
    context?.let { context ->
      adapter = ChargerInsightAdapter(context)
      // views gets a null slot for each charger, so it keeps the same length and order as items.
      items.forEach { charger ->
        adapter.views.add(null)
        adapter.items.add(charger)
      }
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
      val adapterCard = CardPagerAdapter(childFragmentManager)
      PagerDotsController(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, adapterCard).attach()
      // Page changes reach onPageSelected through this controller's listener.
      PagerDotsController(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, adapter).also {
        requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.adapter = adapter
        it.listener = this
        requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.addOnPageChangeListener(it)
        // Keeping as many offscreen pages as there are chargers keeps every page alive while
        // swiping.
        requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.offscreenPageLimit = items.size
        requireView().findViewById<ViewPager>(R.id.viewItemPager)!!.setCurrentItem(DEFAULT_INDEX)
        // Passing false for autoRefresh means the tabs are not rebuilt when the adapter's data
        // changes.
        requireView().findViewById<TabLayout>(R.id.tabDots)!!
          .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewItemPager)!!, false)
      }
      // The first page is bound directly, and the check avoids indexing an empty list.
      if (items.isNotEmpty()) onPageSelected(DEFAULT_INDEX)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_chargers_insight_details, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPageReset() {
  }

  override fun onPageSelected(position: Int) {
    // Positions come from the pager backed by the same items list, so they index it directly.
    bindCharger(items[position])
  }

  private fun bindCharger(charger: Insight.Charger) {
    // A missing rating is shown as 0 in both the bar and the text.
    requireView().findViewById<MaterialRatingBar>(R.id.ratingb)!!.rating = charger.rating ?: 0f
    requireView().findViewById<MyTextView>(R.id.ratingTv)!!.setValue(charger.rating ?: 0f)
    requireView().findViewById<MyTextView>(R.id.chargerSessionsTv)!!.setValue(charger.sessions)
    requireView().findViewById<MyTextView>(R.id.totalEnergyTv)!!.setValue(charger.totalEnergy)
    requireView().findViewById<MyTextView>(R.id.totalChargingTimeTv)!!.setValue(charger.totalChargingTime)
    requireView().findViewById<MyTextView>(R.id.incomeTotalTv)!!.setValue(charger.incomeExclVat)
    requireView().findViewById<MyTextView>(R.id.co2SavedTv)!!.setValue(charger.totalCO2Saved)
    requireView().findViewById<MyTextView>(R.id.averageChargedTimeSessionTv)!!.setValue(charger.averageChargingTimeSession)
    requireView().findViewById<MyTextView>(R.id.averageChargedEnergySessionTv)!!.setValue(charger.averageEnergyChargedSession)
    // The most used plug card is hidden when the charger has none, and a plug with no name shows
    // empty text.
    if (charger.mostUsedPlug != null) {
      requireView().findViewById<CardView>(R.id.cardMostUsedPlugCv)!!.visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.mostUsedPlugTv)!!.text = charger.mostUsedPlug.name ?: ""
      context?.let {
        Glide.with(it).load(charger.mostUsedPlug.icon)
          .into(requireView().findViewById<ImageView>(R.id.mostUsedPlugIv)!!)
      }
    } else requireView().findViewById<CardView>(R.id.cardMostUsedPlugCv)!!.visibility = View.GONE
    val statistics = charger.statistics ?: arrayListOf()
    if (context != null) {
      val seen = hashSetOf<Any?>()
      // HashSet.add returns false for a plugId already seen, so only the first statistic of each
      // plug is kept. For plugIds A, B, A, the first two entries are kept.
      val uniqueByPlugId = statistics.filter { item ->
        seen.add(item.plugId)
      }

      context?.let { context ->
        val spinnerAdapter = ArrayAdapter(context, R.layout.spinner_text_item, uniqueByPlugId)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
        with(requireView().findViewById<AppCompatSpinner>(R.id.plugSpinnerSp)!!) {
          adapter = spinnerAdapter
          setSelection(0)
          // The spinner shows the deduplicated list, while the listener is given the full
          // statistics list.
          onItemSelectedListener = InsightStatisticSelectedListener(statistics, this@ChargersInsightDetailsFragment)
        }
      }
    }
  }
}
