/*
 * Shows the questions for a reason code and lets the user pick one before sending. onCreate reads
 * the code from the arguments, and onCreateView inflates the layout and checks that the required
 * views exist. onViewCreated sets the title and button text for the code and requests the
 * questions. onClick tracks the single chosen question and enables sending. buildReportIssue turns
 * that choice, plus typed text for the "other" code, into a ReportIssue. binding is only valid
 * between onCreateView and onDestroyView.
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
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.questions.Question
import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.questions.QuestionsViewModel
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.gocharge.databinding.FragmentQuestionsBinding
import kotlinx.coroutines.launch

class ReportIssueFragment : BaseQuestionsFragment(), View.OnClickListener {
    // Lazy ViewModel for Questions
    val viewModel: QuestionsViewModel by activityViewModels()

    /**
     * Comes from the "var1" argument in onCreate. When it is null, both the title override and the
     * question request are skipped.
     */
    @JvmField var reasonCode: String? = null
    /**
     * The last question row clicked. buildReportIssue returns null while this is still null.
     */
    @JvmField var selectedQuestion: Question? = null
    /**
     * Non-null only while the view exists. The !! uses in onViewCreated, onClick and
     * buildReportIssue depend on that.
     */
    @JvmField var binding: FragmentQuestionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_questions, container, false)

        // missingId is moved forward before each lookup, so a failed lookup reports the resource
        // name of the first view that is absent.
        var missingId = R.id.contentItemsLl
        val contentItemsLl = ViewBindings.findChildViewById<View>(view, R.id.contentItemsLl) as LinearLayout?
        if (contentItemsLl != null) {
            missingId = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<View>(view, R.id.nestedScrollView) as NestedScrollView?
            if (nestedScrollView != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.sendBt
                    val sendBt = ViewBindings.findChildViewById<View>(view, R.id.sendBt) as MyButton?
                    if (sendBt != null) {
                        missingId = R.id.textTv
                        val textTv = ViewBindings.findChildViewById<View>(view, R.id.textTv) as MyEditText?
                        if (textTv != null) {
                            missingId = R.id.titleTv
                            val titleTv = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as MyTextView?
                            if (titleTv != null) {
                                // Reached only after all six lookups have found their views.
                                binding = FragmentQuestionsBinding.bind(view)

                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            titleTv.setTranslatedText("questions_toHost_title")
            // Send starts disabled; onClick enables it once an option is picked.
            sendBt.setOnClickListener(AddPhotoClickListener(this@ReportIssueFragment, 5))
            sendBt.setEnabled(false)

        // Codes other than "001" and "003" keep the default title and the button's text from the
        // layout. "003" sets the same title as the default.
        when (reasonCode) {
            "001" -> {
                titleTv.setTranslatedText("realSessionsStatus_motive")
                sendBt.applyTranslateKey("realSessionsStatus_stop")
            }
            "003" -> {
                titleTv.setTranslatedText("questions_toHost_title")
                sendBt.applyTranslateKey("questions_btSend")
            }
        }

            reasonCode?.let { code ->
                viewModel.getQuestions(code)
                // Launched in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                lifecycleScope.launch { GetQuestionsContinuation(this@ReportIssueFragment).run() }
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("var1")?.let { code ->
            reasonCode = code
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Every row's tag must be a Question. Each row's tag is then compared with this one to
            // decide which rows to clear.
            val selectedTag = it.tag as Question
            val container = binding!!.contentItemsLl
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                // Rows other than the clicked one are unchecked and their free-text field, if they
                // have one, is emptied. For example, with three rows and the second clicked, rows
                // one and three are cleared and row two keeps its state.
                if (child.tag != selectedTag) {
                    child.findViewById<RadioButton>(R.id.radioRb)!!.isChecked = false
                    child.findViewById<MyEditText?>(R.id.text2Tv)?.setText("")
                }
            }
            selectedQuestion = it.tag as Question
        }
        // Runs even when v is null, so any click enables sending.
        binding!!.sendBt.isEnabled = true
    }

    fun buildReportIssue(): ReportIssue? {
        val question = selectedQuestion ?: return null
        val issue = ReportIssue(question.id!!)
        // Only the "other" question carries typed text. Every other question sends just its id.
        if (question.questionCode == "other") {
            // Searches the whole fragment view for text2Tv, and findViewById returns the first
            // match in the hierarchy.
            val textField = view!!.findViewById<MyEditText>(R.id.text2Tv)!!
            issue.reasonText = textField.getInputText()
        }
        return issue
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
