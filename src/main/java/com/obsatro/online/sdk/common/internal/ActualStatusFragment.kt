/*
 * Shows the user's active charging sessions as swipeable pages, with cards below that give the
 * selected session's battery, time, energy, power, price, cable and km details. onCreateView
 * collects every required child view into one holder, and onViewCreated sets up swipe refresh, the
 * observers and the click listeners, then loads data only if the shared view model has nothing
 * yet. setupPager rebuilds the pager from the sessions field and clamps the remembered position.
 * Page changes then reach bindSession, which reads the session from the pager adapter's own list.
 * The holder is only usable between onCreateView and onDestroyView, while selectedPosition
 * persists across pager rebuilds.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.ChargingSession
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Implements the pager-dots page listener so that the controller attached in setupPager can report
 * page changes back here.
 */
class ActualStatusFragment : BaseStatusFragment(), PagerDotsController.OnPageChangeListener {
    /**
     * Non-null only from onCreateView until onDestroyView; methods that use binding!! must run
     * inside that window.
     */
    var binding: ViewBindingHolder? = null
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Source list read by setupPager; the setter only stores the value. In the clamp and the empty
     * check, null counts as empty.
     */
    var sessions: List<ChargingSession>? = ArrayList()
        set(value) {
            field = value
        }
    var pagerAdapter: SessionPagerAdapter? = null
    private var sessionPagerDots: PagerDotsController? = null
    /**
     * Last requested page. It is kept when setupPager rebuilds the adapter, so the user stays on
     * the same card after a refresh.
     */
    var selectedPosition: Int = DEFAULT_INDEX
    val viewModel: RealSessionsStatusViewModel by activityViewModels()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created. Activity
     * results go to RefreshListener, the same handler that swipe refresh uses.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RefreshListener(this@ActualStatusFragment)
    )

    /**
     * Set only when bindSession finds a session at the position. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ChargingSession

    override fun onPageSelected(position: Int) = bindSession(position)

    /**
     * Stores the position before any early return, so a later setupPager can still restore it even
     * if this bind did nothing.
     */
    override fun bindSession(position: Int) {
        selectedPosition = position

        if (context == null) return

        pagerAdapter?.let { adapter ->
            val session = adapter.sessions.getOrNull(position)
            if (session != null) {
                this.item = session

                when (session.status) {
                    "002", "007" -> viewModel
                    else -> viewModel
                }

                binding!!.apply {
                    // -1.0 is handled the same as null (no reading). For example, 57.6 is rounded
                    // to 58 for both the progress bar and the label.
                    if (item.batteryCharged != null && item.batteryCharged != -1.0) {
                        noPercentageLl.visibility = View.GONE
                        chargerPercentageRl.visibility = View.VISIBLE
                        item.batteryCharged?.let {
                            progressChargerBar.progress = it.roundToInt()
                            percentageTv.setValue(it.roundToInt())
                        }
                    } else {
                        noPercentageLl.visibility = View.VISIBLE
                        chargerPercentageRl.visibility = View.GONE
                    }
                    timeLeftTv.setFormattedValue(item.timeLeft, "-")

                    durationTv.setFormattedValue(item.timeCharged, "-")

                    energyTv.setFormattedValue(item.totalPower, "-")

                    // Reset first so that a session with no usable reading never shows the
                    // previous page's power value.
                    instantPowerTv.text = "-"

                    // Only the last reading point is used, and an instantPower of -1.0 leaves the
                    // "-" in place.
                    if (item.readingPoints.isNullOrEmpty().not()) {
                        item.readingPoints?.let { points ->
                            points.lastOrNull()?.let { point ->
                                point.instantPower?.takeIf { it != -1.0 }?.let {
                                    instantPowerTv.setValue(it)
                                }
                            }
                        }
                    }

                    if (item.estimatedPrice != null && item.estimatedPrice != -1.0) {
                        if (context != null) {
                            spentPriceTv.setValue(item.estimatedPrice)
                            currencyTv.text = viewModel.unitCurrency
                        }
                    } else {
                        spentPriceTv.text = "-"
                    }
                    // Only status "004" shows the info message.
                    messageInfoSessionTv.visibility =
                        if (item.status == "004") View.VISIBLE else View.GONE
                    // The unlock-cable action is hidden for "007", "001" and any roaming status,
                    // and shown for every other status.
                    unlockCableTv.visibility =
                        if (!(item.status == "007" || item.status == "001" ||
                                    ChargerStatus.roamingStatuses.contains(item.status))
                        ) View.VISIBLE
                        else View.GONE

                    val parentActivity = requireActivity()
                    val currentSession = item
                    val kmTextView = insertKmTv
                    // When the km dialog completes, loadData runs again so the refreshed session
                    // is bound with its new km values.
                    val insertKmListener = object : InsertKmDialog.InsertKmDialogListener {
                        override fun onComplete() = loadData()
                    }

                    // This branch only ever sets the km view to VISIBLE. With an empty text, the
                    // view keeps whatever visibility it had before. Instant.parse throws
                    // DateTimeParseException if kmsDate is not an ISO-8601 instant.
                    if (FeatureToggles.isEnabled(114)) {
                        val formattedKmText = if (currentSession.acceptKMs == true) {
                            val evKms = currentSession.evKms
                            val kmsDate = evKms?.kmsDate?.let { java.time.Instant.parse(it).toEpochMilli() }
                            // A missing kms value wins and offers the insert prompt. Otherwise the
                            // update prompt shows when canUpdateKms is true or kmsDate is under
                            // 600,000 ms (10 * 60 * 1000, ten minutes) old. Both times are epoch
                            // milliseconds, so the device zone does not affect the age.
                            if (evKms?.kms == null) {
                                kmTextView.visibility = View.VISIBLE
                                "insertKm_insertKmEv"
                            } else if (currentSession.updateKMs == true ||
                                (kmsDate != null &&
                                        Date().time - kmsDate < 10 * 60 * 1000)
                            ) {
                                kmTextView.visibility = View.VISIBLE
                                "insertKm_updateKmEv"
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }

                        // The click listener is installed even when the text is empty, always with
                        // 2 as the last argument.
                        kmTextView.setOnClickListener(
                            InsertKmClickListener(parentActivity, currentSession, insertKmListener, 2)
                        )
                        kmTextView.setTranslatedText(formattedKmText)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val rootView = inflater.inflate(R.layout.fragment_actual_status, container, false)

        // Looks up a required child view and fails with the missing resource name.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        // A missing id throws a NullPointerException naming the resource. The root must be a
        // SwipeRefreshLayout or the cast throws. root and swipeRefreshLayout are the same object.
        val binding = ViewBindingHolder(
            chargerPercentageRl = findRequired<RelativeLayout>(R.id.chargerPercentageRl),
            contentLl = findRequired<NestedScrollView>(R.id.contentLl),
            currencyTv = findRequired<MyTextView>(R.id.currencyTv),
            durationTv = findRequired<MyTextView>(R.id.durationTv),
            emptyViewI = EmptyViewBinding.bind(
                findRequired<View>(
                    R.id.emptyViewI
                )
            ),
            energySuppliedTextInfoTv = findRequired<MyTextView>(R.id.energySuppliedTextInfoTv),
            energyTv = findRequired<MyTextView>(R.id.energyTv),
            imageInfoInstantPowerIv = findRequired<ImageView>(R.id.imageInfoInstantPowerIv),
            imageInfoSpentIv = findRequired<ImageView>(R.id.imageInfoSpentIv),
            imageView13 = findRequired<ImageView>(R.id.imageView13),
            imageView14 = findRequired<ImageView>(R.id.imageView14),
            insertKmTv = findRequired<MyTextView>(R.id.insertKmTv),
            instantPowerCv = findRequired<CardView>(R.id.instantPowerCv),
            instantPowerInfoTv = findRequired<MyTextView>(R.id.instantPowerInfoTv),
            instantPowerTv = findRequired<MyTextView>(R.id.instantPowerTv),
            itemTariffCv = findRequired<CardView>(R.id.itemTariffCv),
            messageInfoSessionTv = findRequired<MyTextView>(R.id.messageInfoSessionTv),
            noPercentageLl = findRequired<LinearLayout>(R.id.noPercentageLl),
            percentageTv = findRequired<MyTextView>(R.id.percentageTv),
            progressI = findRequired<LinearLayoutCompat>(R.id.progressBar),
            progressChargerBar = findRequired<ProgressBar>(R.id.progressChargerBar),
            spentPriceInfoTv = findRequired<MyTextView>(R.id.spentPriceInfoTv),
            spentPriceTv = findRequired<MyTextView>(R.id.spentPriceTv),
            stopBt = findRequired<MyButton>(R.id.stopBt),
            root = rootView as SwipeRefreshLayout,
            swipeRefreshLayout = rootView,
            tabDots = findRequired<TabLayout>(R.id.tabDots),
            timeLeftTv = findRequired<MyTextView>(R.id.timeLeftTv),
            unlockCableTv = findRequired<MyTextView>(R.id.unlockCableTv),
            viewItemPager = findRequired<ViewPager>(R.id.viewItemPager),
            viewLineView = findRequired<View>(R.id.viewLineView),
        )

        this.binding = binding
        return binding.swipeRefreshLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view reference with the view, so views that are no longer shown are not held
        // by the fragment.
        binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!

        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@ActualStatusFragment))

        // The empty state stays visible until setupPager finds at least one session.
        showEmptyState()

        // The same observer class is used three times; the trailing index picks which source it
        // handles. Using viewLifecycleOwner removes all of them when the view is destroyed.
        viewModel.sessionsUpdate.observe(viewLifecycleOwner, ChargingSessionObserver(this@ActualStatusFragment, 0))
        SharedRegistryHolder.primaryRegistry.value.observe(
            viewLifecycleOwner,
            ChargingSessionObserver(this@ActualStatusFragment, 1)
        )
        SharedRegistryHolder.secondaryRegistry.value.observe(
            viewLifecycleOwner,
            ChargingSessionObserver(this@ActualStatusFragment, 2)
        )

        // One click-listener class serves four views here and below; the index 0 to 3 selects the
        // action.
        binding.stopBt.setOnClickListener(ChargingSessionClickListener(this@ActualStatusFragment, 0))

        // The view model is scoped to the activity and outlives this view, so returning to the
        // fragment reuses cached sessions or errors instead of fetching again.
        if (viewModel.activeSessions().value == null && viewModel.sessionsError().value == null) {
            loadData()
        }

        binding.itemTariffCv.setOnClickListener(ChargingSessionClickListener(this@ActualStatusFragment, 1))
        binding.instantPowerCv.setOnClickListener(ChargingSessionClickListener(this@ActualStatusFragment, 2))
        binding.unlockCableTv.setOnClickListener(ChargingSessionClickListener(this@ActualStatusFragment, 3))
    }

    /**
     * The answers to the sessions' commands (unlock cable) while the view is started.
     */
    suspend fun observeStatusCoroutine() {
        // Suspends for as long as the calling coroutine is active and hands each message result to
        // StatusCollector.
        viewModel.messageResultFlow.collect(StatusCollector(this))
    }

    /**
     * Starts two coroutines. The fetch runs in viewModelScope and survives the fragment, while the
     * collector runs in lifecycleScope and is cancelled with the fragment.
     */
    fun loadData() {
        val model = viewModel
        model.viewModelScope.launch { model.observeMyActiveSession() }
        lifecycleScope.launch { ActiveSessionCollectorCoroutine(this@ActualStatusFragment).run() }
    }

    fun setupPager() {
        // Clamps to the valid range. With 2 sessions and a position of 5, min(5, 1) gives 1. With
        // no sessions, min(5, -1) gives -1, and the lower bound then gives 0.
        selectedPosition = selectedPosition.coerceAtMost((sessions?.size ?: 0) - 1).coerceAtLeast(DEFAULT_INDEX)
        context?.let { ctx ->
            pagerAdapter = SessionPagerAdapter(requireContext())
            sessions?.forEach { session ->
                pagerAdapter?.apply {
                    cardViews.add(null)
                    sessions.add(session)
                }
            }

            val fragmentManager = childFragmentManager
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, ctx.resources.displayMetrics)
            val cardAdapter = CardPagerAdapter(fragmentManager)

            val binding = this.binding!!
            val pagerDotsController = PagerDotsController(binding.viewItemPager, pagerAdapter!!)
            // The previous controller is detached before it is replaced, so repeated calls do not
            // stack listeners and bind each page change more than once.
            sessionPagerDots?.let { binding.viewItemPager.removeOnPageChangeListener(it) }
            sessionPagerDots = pagerDotsController
            PagerDotsController(binding.viewItemPager, cardAdapter).apply {
                setUp()
            }

            binding.viewItemPager.adapter = pagerAdapter

            pagerDotsController.listener = this
            binding.viewItemPager.addOnPageChangeListener(pagerDotsController)

            // Setting the limit to the session count keeps every page alive instead of recreating
            // cards while swiping.
            binding.viewItemPager.offscreenPageLimit = sessions!!.size

            // false stops the tabs from regenerating when the adapter changes; they follow only
            // this adapter.
            binding.tabDots.setupWithViewPager(binding.viewItemPager, false)
            binding.viewItemPager.currentItem = selectedPosition
        }

        // Binds explicitly instead of relying on a page-change callback when the current item is
        // set, then switches between the content and the empty view.
        if (!sessions.isNullOrEmpty()) {
            bindSession(selectedPosition)
            val binding = this.binding!!
            binding.contentLl.visibility = View.VISIBLE
            binding.emptyViewI.root.visibility = View.GONE
        } else {
            val binding = this.binding!!
            binding.contentLl.visibility = View.GONE
            binding.emptyViewI.root.visibility = View.VISIBLE
        }
    }

    /**
     * The title and subtitle are set through translation keys, and the placeholder image is set
     * only while a context is attached.
     */
    fun showEmptyState() {
        binding!!.apply {
            contentLl.visibility = View.GONE
            emptyViewI.root.visibility = View.VISIBLE
            emptyViewI.titleTv.setTranslatedText("realSessionsStatus_emptyViewTitle")
            emptyViewI.subTitleTv.setTranslatedText("realSessionsStatus_emptyViewSubTitle")
            emptyViewI.subTitleTv.visibility = View.VISIBLE
            context?.let {
                emptyViewI.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_charger_placeholder
                    )
                )
            }
        }
    }

    /**
     * Returns a fixed key, in the same form as the translated-text keys used above.
     */
    override fun toString(): String = "realSessionsStatus_Sessions"
}
