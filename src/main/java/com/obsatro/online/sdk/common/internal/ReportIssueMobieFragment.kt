/*
 * Shows a report-issue screen for a charger. It fills the network, operator, phone and email rows
 * from the shared QuestionsViewModel's current charger value, then requests questions and starts a
 * coroutine for them. Tapping a question item clears the radio button and text of every other
 * item, records the tapped question and enables the send button, which starts disabled. The
 * binding and the item view map are only valid between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyEditText
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentReportIssueMobieBinding
import com.tallerio.questions.QuestionsViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.launch

class ReportIssueMobieFragment : BaseHiltFragment(), View.OnClickListener {

    @JvmField var textInput: MyEditText? = null

    /**
     * Set from the clicked view's tag in onClick; stays null until a question item is tapped.
     */
    @JvmField var selectedQuestion: Question? = null

    var _binding: FragmentReportIssueMobieBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!

    // Question item views added to the list, keyed by their tag
    private val itemViews = LinkedHashMap<Any?, View>()

    /**
     * Scoped to the activity, so the charger data and questions are shared with other fragments of
     * the same activity.
     */
    val viewModel by activityViewModels<QuestionsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReportIssueMobieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            titleTv.setTranslatedText("questions_toHost_title")

            sendBt.setOnClickListener(AddPhotoClickListener(this@ReportIssueMobieFragment, 8))

            // Stays disabled until onClick runs.
            sendBt.isEnabled = false

            // The LiveData's current value is read once, so a charger set later does not update
            // these rows; with no charger or no network, the localized chargerTypeOthers text is
            // shown.
            networkTv.setValue(viewModel.chargerLiveData.value?.network ?: viewModel.localize("chargerTypeOthers"))

            // An empty operator name leaves the operator row's existing text untouched.
            viewModel.chargerLiveData.value?.operatorName?.takeIf { it.isNotEmpty() }?.let {
                operatorTv.text = it
            }

            // The phone and email rows become clickable only when the charger has that value; the
            // listener gets the value plus 0 for phone or 1 for email.
            viewModel.chargerLiveData.value?.phoneNumber?.let { phone ->
                phoneNumberTv.setValue(phone)
                phoneNumberTv.setUnderLine(true)
                itemPhoneLl.setOnClickListener(ReportIssueItemClickListener(this@ReportIssueMobieFragment, phone, 0))
            }

            viewModel.chargerLiveData.value?.email?.let { email ->
                emailTv.text = email
                emailTv.setUnderLine(true)
                itemEmailLl.setOnClickListener(ReportIssueItemClickListener(this@ReportIssueMobieFragment, email, 1))
            }

            viewModel.getQuestions("003")

            // The block runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed, not merely when its view is.
            lifecycleScope.launch(block = GetQuestionsMobieCoroutine(this@ReportIssueMobieFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both here keeps the fragment, which can outlive its view, from holding on to a
        // destroyed view hierarchy.
        _binding = null
        itemViews.clear()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // The clicked view's tag must be a Question, or the cast throws ClassCastException.
            val clickTag = v.tag as Question
            binding.contentItemsLl.children.forEach {
                // The comparison uses equals, so any child tagged with an equal Question is left
                // as it is; every other child must contain radioRb, or the !! throws.
                if (it.tag != clickTag) {
                    val radioButton = it.findViewById<RadioButton>(R.id.radioRb)!!
                    radioButton.isChecked = false
                    val text2Tv = it.findViewById<MyEditText>(R.id.text2Tv)
                    text2Tv?.setText("")
                }
            }

            selectedQuestion = v.tag as Question
        }

        // Runs on every call, including a null view, which leaves selectedQuestion unchanged.
        binding.sendBt.isEnabled = true
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
