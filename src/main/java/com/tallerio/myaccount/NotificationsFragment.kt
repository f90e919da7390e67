/*
 * Shows the user's notification settings as a global switch plus three lists (charging points,
 * account, marketing), saves them, and guards leaving the screen when there are unsaved edits.
 * Each emission of the view model's notifications flow is stored in notifications and bound by
 * bindNotifications, which sorts the entries into three lists and builds a new adapter for each. A
 * JSON snapshot is then taken. On back press, the re-encoded current object is compared with that
 * snapshot. Saving stamps the user id, asks the view model to save, and follows its feedback flow
 * until the Idle state returns plug ids to the caller and closes the screen.
 */
package com.tallerio.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Notifications
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.NotificationClickListener
import com.obsatro.online.sdk.common.internal.SettingSwitchListener
import com.obsatro.online.sdk.common.internal.NotificationsAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.InjectableNotificationsFragment
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.tallerio.gocharge.databinding.FragmentNotificationsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

class NotificationsFragment : InjectableNotificationsFragment() {

    @JvmField
    var notifications: Notifications? = null
    /**
     * JSON of notifications taken right after binding; null when nothing has loaded.
     */
    var snapshot: String? = null
    /**
     * The adapters are rebuilt on every emission, so any reference held elsewhere goes stale after
     * a reload.
     */
    var accountAdapter: NotificationsAdapter? = null
    var chargingPointsAdapter: NotificationsAdapter? = null
    var marketingAdapter: NotificationsAdapter? = null
    @JvmField
    var binding: FragmentNotificationsBinding? = null
    lateinit var backPressedCallback: OnBackPressedCallback
    private var saveFeedbackJob: Job? = null
    var accountNotifications: ArrayList<Notifications.Notification> = ArrayList<Notifications.Notification>()
    var chargingPointNotifications: ArrayList<Notifications.Notification> =
        ArrayList<Notifications.Notification>()
    var marketingNotifications: ArrayList<Notifications.Notification> =
        ArrayList<Notifications.Notification>()

    val viewModel: MyAccountViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, which the Activity Result API requires before
     * the fragment is created. Any result, including a cancel, re-checks the permission.
     */
    var notificationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { requestNotificationPermission() }

    /**
     * Passes the same flag to each adapter that exists and skips null ones, so calling this before
     * the first bind does nothing.
     */
    fun setAllSwitches(checked: Boolean) {
        accountAdapter?.d(checked)
        chargingPointsAdapter?.d(checked)
        marketingAdapter?.d(checked)
    }

    fun dismissBackCallback() {
        // Removed first so that the dispatcher's onBackPressed below does not loop back into
        // handleBackPress and performs the normal back instead.
        backPressedCallback.remove()
        activity?.let { fragmentActivity ->
            try {
                fragmentActivity.onBackPressedDispatcher?.onBackPressed()
            } catch (e: Exception) {
                // A failing back navigation is logged to Crashlytics instead of crashing the
                // screen.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView set it and onDestroyView has not yet
        // cleared it.
        binding!!.apply {
            arrowBackBt.setOnClickListener(NotificationClickListener(this@NotificationsFragment, 2))
            notificationsItemI.globalSwitchSc.setOnCheckedChangeListener(
                SettingSwitchListener(
                    this@NotificationsFragment,
                    4
                )
            )
            saveBt.setOnClickListener(NotificationClickListener(this@NotificationsFragment, 3))
            contentTitleChargerPointsLl.setOnClickListener(NotificationClickListener(this@NotificationsFragment, 4))
            contentTitleViewAccountLl.setOnClickListener(NotificationClickListener(this@NotificationsFragment, 5))
            contentTitleMarketingLl.setOnClickListener(NotificationClickListener(this@NotificationsFragment, 6))
        }
        viewModel.observeUser()
        // Needs backPressedCallback, so onCreate must have run first.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notifications.collect { fetched ->
                notifications = fetched
                bindNotifications()
                // Serialized state at load time, compared again when leaving the screen
                snapshot = fetched?.let { FormatUtils.json.encodeToString(it) }
            }
        }
    }

    fun handleBackPress() {
        // Leave directly when nothing changed, otherwise ask the user first
        if (snapshot == notifications?.let { FormatUtils.json.encodeToString(it) }) {
            dismissBackCallback()
        } else {
            Analytics.showYesNoMessage(
                requireContext(),
                "notificationsV2_messageBack",
                NotificationClickListener(this, 0),
                NotificationClickListener(this, 1)
            )
        }
    }

    fun save() {
        // If the user has not loaded yet, userId becomes null before the save is sent.
        notifications?.userId = viewModel.user.value?.getId()
        viewModel.saveNotifications(notifications)
        collectSaveFeedback()
    }

    /** Follows the save's outcome: the progress while it runs, its error, or the screen closes. */
    fun collectSaveFeedback() {
        // Cancels any earlier collector so that repeated taps on save do not stack several
        // handlers on the same feedback flow.
        saveFeedbackJob?.cancel()
        saveFeedbackJob = lifecycleScope.launch {
            // Collection pauses below STARTED and restarts after, so the progress bar is only
            // touched while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedback.collect { state ->
                    when (state) {
                        is MyAccountViewModel.SaveState.ShowError -> {
                            Analytics.showToast(requireActivity(), state.message)
                            binding!!.progressBar.visibility = View.GONE
                        }

                        MyAccountViewModel.SaveState.Saving -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        MyAccountViewModel.SaveState.Idle -> {
                            binding!!.progressBar.visibility = View.GONE
                            // Plugs of the "notify me" entry are handed back to the caller
                            val uncheckedIds = ArrayList<String>()
                            // Only the first entry of the notify-me type counts. For example,
                            // chargers with plugIds "A", null and "B" give ["A","B"]. With no such
                            // entry, an empty list is sent.
                            notifications?.notifications?.find { it.notificationType == NOTIFY_ME_TYPE }?.chargers?.mapNotNull { it.plugId }?.let { uncheckedIds.addAll(it) }
                            setFragmentResult(RESULT_KEY, bundleOf(KEY_VAR1 to uncheckedIds))
                            dismissBackCallback()
                        }
                    }
                }
            }
        }
    }

    fun requestNotificationPermission() {
        // requireContext throws rather than returning null, so in practice only the enabled check
        // decides whether the prompt appears.
        val context: Context? = requireContext()
        // Prompts only while notifications are disabled for the app. With notifications enabled,
        // nothing is shown.
        if (context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Analytics.showTwoButtonMessageCancelable(
                requireContext(),
                "notifications_requestAuthorization",
                "general_cancel",
                NotificationClickListener(this, 7),
                "general_ok",
                NotificationClickListener(this, 8),
                false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created enabled, so the first back press always goes through handleBackPress until
        // dismissBackCallback removes it.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@NotificationsFragment.handleBackPress()
            }
        }
        activity?.let { fragmentActivity ->
            fragmentActivity.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the layout's root to be a LinearLayout, otherwise it throws a
        // ClassCastException.
        val root = inflater.inflate(R.layout.fragment_notifications, container, false) as LinearLayout
        binding = FragmentNotificationsBinding.bind(root)
        return root
    }

    private fun <T : View> View.requireView(id: Int): T =
        findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the destroyed view is not retained. Any binding!! after this point
        // throws.
        binding = null
        // Stops intercepting back once the view is gone.
        backPressedCallback.remove()
    }

    companion object {
        private const val RESULT_KEY = "resultRemoveNotification"
        private const val KEY_VAR1 = "var1"
        /**
         * Notification type whose chargers' plug ids are returned in the result after a successful
         * save.
         */
        private const val NOTIFY_ME_TYPE = "CHARGER_AVAILABLE_NOTIFY_ME"

        // Splits the loaded notifications into the three sections and fills their lists
        @JvmStatic
        fun NotificationsFragment.bindNotifications() {
            // Does nothing until data has loaded. The scroll view stays in its layout state until
            // then.
            val fetched = this.notifications ?: return
            binding!!.scrollViewSv.visibility = View.VISIBLE

            // Each entry's status is overwritten by the global flag. For example, with
            // global.enabled null, every status becomes false.
            fetched.notifications?.forEach { it.status = fetched.global?.enabled == true }
            fetched.global?.let {
                binding!!.notificationsItemI.titleTv.setTranslatedText(it.translationKey)
                binding!!.notificationsItemI.globalSwitchSc.isChecked = it.enabled == true
            }

            // When fetched.notifications is null, the three lists keep their previous contents
            // instead of being emptied.
            fetched.notifications?.filter { it.type == "ChargingPoints" }?.let {
                chargingPointNotifications = it.toMutableList() as ArrayList<Notifications.Notification>
            }
            fetched.notifications?.filter { it.type == "Account" }?.let {
                accountNotifications = it.toMutableList() as ArrayList<Notifications.Notification>
            }
            fetched.notifications?.filter { it.type == "MarketingAndPromotions" }?.let {
                marketingNotifications = it.toMutableList() as ArrayList<Notifications.Notification>
            }

            // Without an attached context, no new adapters are made, and the previous ones
            // (possibly null) are set on the lists below.
            context?.let { ctx ->
                chargingPointsAdapter = NotificationsAdapter(ctx, chargingPointNotifications)
                accountAdapter = NotificationsAdapter(ctx, accountNotifications)
                marketingAdapter = NotificationsAdapter(ctx, marketingNotifications)
            }
            binding!!.recyclerViewChargingPoints.adapter = chargingPointsAdapter
            binding!!.recyclerViewAccount.adapter = accountAdapter
            binding!!.recyclerViewMarketing.adapter = marketingAdapter
            // Lines up every row switch with the global switch after the adapters are attached.
            setAllSwitches(fetched.global?.enabled == true)
        }
    }
}
