/*
 * Shows a sheet for leaving a fleet group. onCreate takes the Fleet from arguments, onCreateView
 * inflates the layout and checks that its required views exist, and onViewCreated wires the leave
 * text, the cancel button and the root view to clicks. The three click paths share pendingCount
 * with onPendingFinished, so the sheet closes and reports fleet to onLeaveListener only once no
 * fleet update is still running. A coroutine on the view lifecycle collects OtherEvsStateCollector
 * alongside.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import kotlinx.coroutines.launch

class LeaveGroupOtherEvsFragment : HiltInjectableFragment() {
    var fleet: Fleet? = null
    var pendingCount = 0
    val viewModel: EvsViewModel by activityViewModels()
    var onLeaveListener: EvCallback? = null
    var binding: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("var1")?.also { it as Ev }
        // fleet stays null when var2 is absent, but the leave click dereferences it with !!, so
        // callers must supply it.
        arguments?.getSerializable("var2")?.also { fleet = it as Fleet }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_leave_group_other_evs, container, false)
        // Bind the layout's views; the id being looked up is reported if one is missing
        var missingId = R.id.bottom_sheet
        val bottomSheet = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.bottom_sheet) as ConstraintLayout?
        if (bottomSheet != null) {
            missingId = R.id.cancelBt
            val cancelBt = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.cancelBt) as MyButton?
            if (cancelBt != null) {
                missingId = R.id.leaveGroupTv
                val leaveGroupTv = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.leaveGroupTv) as MyTextView?
                if (leaveGroupTv != null) {
                    missingId = R.id.myTextView
                    val myTextView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.myTextView) as MyTextView?
                    if (myTextView != null) {
                        missingId = R.id.progressBar
                        val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
                        if (progressBar != null) {
                            val root = view as RelativeLayout
                            missingId = R.id.view2
                            val view2 = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.view2)
                            if (view2 != null) {
                                // binding keeps the root only after all six views are found, and
                                // onDestroyView clears it again.
                                binding = root
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that lookup's
        // ID; for example, it is R.id.progressBar if every view before it was found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        // Resets rootView's background to transparent on stop, but only while the fragment still
        // has a context.
        context?.let {
            requireView().findViewById<RelativeLayout>(R.id.rootView)!!
                .setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        it,
                        R.color.transparent
                    )
                )
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 11), 550)
        // The leave's outcome (ResultCollector), while this view is started.
        viewLifecycleOwner.lifecycleScope.launch { OtherEvsStateCollector(this@LeaveGroupOtherEvsFragment).collect() }

        requireView().findViewById<MyTextView>(R.id.leaveGroupTv)!!.setOnClickListener {
            // The leave click raises pendingCount and lowers it only in updateFleet's callback, so
            // the sheet stays open while that update runs.
            pendingCount++
            viewModel.updateFleet(fleet!!) {
                onPendingFinished()
            }
        }
        requireView().findViewById<MyButton>(R.id.cancelBt)!!.setOnClickListener {
            // Cancel and outside taps raise and lower the count at once. For example, with a leave
            // pending the count goes from 1 to 2 and back to 1, so nothing closes until the
            // update's callback drops it to 0.
            pendingCount++
            onPendingFinished()
        }
        requireView().findViewById<RelativeLayout>(R.id.rootView)!!.setOnClickListener {
            pendingCount++
            onPendingFinished()
        }
    }

    fun onPendingFinished() {
        // Because of the pre-decrement, the close step runs only on the call that brings the count
        // to exactly 0, and fleet is reported only if both it and onLeaveListener are set.
        if (--pendingCount == 0) {
            fleet?.also { onLeaveListener?.onResult(it) }
            val activity = activity
            if (activity != null) {
                // A failing back press is recorded to Firebase Crashlytics rather than thrown out
                // of the click handler.
                try {
                    activity.onBackPressedDispatcher?.onBackPressed()
                } catch (exception: Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }
}
