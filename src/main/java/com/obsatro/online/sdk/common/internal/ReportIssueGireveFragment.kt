/*
 * Shows a dialog for reporting an issue, filled from the activity-scoped QuestionsViewModel's
 * charger data. onCreateView inflates the layout, checks that each required child exists and binds
 * it; onViewCreated then fills the network, operator, phone and email views, wires their listeners
 * and requests questions. Tapping a row calls onClick, which unchecks and clears the other rows,
 * stores the choice in selectedQuestion and enables sending. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.questions.QuestionsViewModel
import com.tallerio.gocharge.databinding.FragmentReportIssueGireveBinding
import kotlinx.coroutines.launch

class ReportIssueGireveFragment
    : HiltDialogFragment(),
    View.OnClickListener {

    companion object {
        /**
         * Passed to ReportIssueItemClickListener for the phone row; the email row passes 1.
         */
        const val DEFAULT_VALUE = 0
    }

    @JvmField var textField: MyEditText? = null
    val viewModel: QuestionsViewModel by activityViewModels()
    // Set by onClick to the tapped row's tag; null until a row is chosen.
    @JvmField var selectedQuestion: Question? = null
    // Non-null only between onCreateView and onDestroyView; every !! below assumes calls fall in
    // that window.
    var binding: FragmentReportIssueGireveBinding? = null
    private var questionViews: MutableMap<Question, View> = mutableMapOf()


    override fun onClick(v: View?) {
        v?.let { view ->
            val quest = view.tag as Question
            binding!!.contentItemsLl.forEach { child ->
                if (child.tag != quest) {
                    // Each child must contain radioRb, or !! throws.
                    child.findViewById<RadioButton>(R.id.radioRb)!!.isChecked = false
                    child.findViewById<MyEditText>(R.id.text2Tv)?.let {
                        it.setText("")
                    }
                }
            }
            selectedQuestion = view.tag as Question
        }
        // Runs even when v is null, so sending can be enabled without a selection.
        binding!!.sendBt.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_report_issue_gireve, container, false)
        // Id of the view looked up last; reported when that view is missing
        var missingId = R.id.contactsLl
        // Each id is stored before its lookup, so an early return@run leaves missingId on the
        // first absent view, which the throw below reports.
        run {
            // Looked up only to confirm the view is present; the result isn't kept.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.contactsLl) ?: return@run
            missingId = R.id.contentItemsLl
            val contentItemsLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentItemsLl) ?: return@run
            missingId = R.id.emailTv
            val emailTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.emailTv) ?: return@run
            missingId = R.id.itemEmailLl
            val itemEmailLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemEmailLl) ?: return@run
            missingId = R.id.itemPhoneLl
            val itemPhoneLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemPhoneLl) ?: return@run
            missingId = R.id.nestedScrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView) ?: return@run
            missingId = R.id.networkTv
            val networkTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.networkTv) ?: return@run
            missingId = R.id.operatorTv
            val operatorTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.operatorTv) ?: return@run
            missingId = R.id.phoneNumberTv
            val phoneNumberTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.phoneNumberTv) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: return@run
            missingId = R.id.sendBt
            val sendBt = ViewBindings.findChildViewById<MyButton>(view, R.id.sendBt) ?: return@run
            missingId = R.id.textTv
            ViewBindings.findChildViewById<MyEditText>(view, R.id.textTv) ?: return@run
            missingId = R.id.titleTv
            val titleTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.titleTv) ?: return@run
            // The cast assumes the layout's root is a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FragmentReportIssueGireveBinding.bind(root)
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when some lookup returned null.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy isn't held.
        binding = null
        questionViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.titleTv.setTranslatedText("questions_toHost_title")
        // Reads the current charger value once; later LiveData updates don't refresh these views.
        binding!!.networkTv.setPlainText(viewModel.chargerLiveData.value?.network)
        binding!!.sendBt.setOnClickListener(AddPhotoClickListener(this, 7))
        // Send starts disabled, and onClick enables it once a question is picked.
        binding!!.sendBt.isEnabled = false

        // Empty values are skipped like null, leaving the layout's own text and no click listener.
        viewModel.chargerLiveData.value?.operatorName?.let { operatorName ->

            operatorName.takeUnless { it.isEmpty() }?.let {
                binding!!.operatorTv.text = it
            }
        }

        viewModel.chargerLiveData.value?.phoneNumber?.let { phone ->
            phone.takeUnless { it.isEmpty() }?.let {
                binding!!.phoneNumberTv.text = it
                binding!!.phoneNumberTv.setUnderLine(true)
                // The phone row becomes clickable only with a non-empty number; it passes
                // DEFAULT_VALUE (0), while the email row passes 1.
                binding!!.itemPhoneLl.setOnClickListener(ReportIssueItemClickListener(this, it, DEFAULT_VALUE))
            }
        }

        viewModel.chargerLiveData.value?.email?.let { email ->
            email.takeUnless { it.isEmpty() }?.let {
                binding!!.emailTv.text = it
                binding!!.emailTv.setUnderLine(true)
                binding!!.itemEmailLl.setOnClickListener(ReportIssueItemClickListener(this, it, 1))
            }
        }

        viewModel.getQuestions("004")

        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            GetQuestionsGireveCoroutine(this@ReportIssueGireveFragment).run()
        }
    }
}
