/*
 * Builds the support screen: three toggleable topic cards (driver, owner, FAQs) whose questions
 * fill one list, a search field that filters all questions into a second list, and click handlers
 * for back, email, phone and two image links. The activity-scoped SupportViewModel supplies the
 * question lists, the loading flag and translated strings. onViewCreated sets visibility from
 * permission and feature checks, then wires the cards and both adapters, and starts the load only
 * when no questions are cached. Picking a search result reuses the card click handlers, and
 * updateSelectedIndicator keeps at most one card marked.
 */
package com.tallerio.support

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.questions.Question
import com.tallerio.components.ItemMenu
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.SupportHiltFragment
import com.obsatro.online.sdk.common.internal.SupportClickListener
import com.obsatro.online.sdk.common.internal.SupportQuestionsAdapter
import com.obsatro.online.sdk.common.internal.checkPermission
import com.obsatro.online.sdk.common.internal.getQuestions
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.tallerio.gocharge.databinding.FragmentSupportBinding
import com.obsatro.online.sdk.common.internal.SupportQuestionsSearchAdapter
import kotlinx.coroutines.launch

class SupportFragment : SupportHiltFragment() {
    /**
     * Scoped to the host activity, so loaded questions outlive this fragment's view and the empty
     * check in onViewCreated can skip reloading when the view is recreated.
     */
    val viewModel: SupportViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here assumes the view
     * exists.
     */
    var binding: FragmentSupportBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_support, container, false)

        // Binds every required child of the layout; a missing one throws with its id.
        val newBinding = FragmentSupportBinding.bind(view)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.myTextView9.setTranslatedText("support_owner")
        // The owner card appears for users who own chargers (the permission that shows the right
        // menu's chargers icon).
        binding!!.cardOwnerCv.visibility =
            if (checkPermission(requireContext(), false, 100, -1, null)) View.VISIBLE else View.GONE
        // Feature flags hide an image entirely; the know-app label follows the same flag as the
        // walkthrough image.
        binding!!.onBoardingIm.visibility = if (PreferenceUtils.hasFeature(105)) View.VISIBLE else View.GONE
        binding!!.walkthroughIm.visibility = if (PreferenceUtils.hasFeature(106)) View.VISIBLE else View.GONE
        binding!!.labelKnowAppTv.visibility = if (PreferenceUtils.hasFeature(106)) View.VISIBLE else View.GONE
        // Order matters: the question adapter is created before the search adapter, whose result
        // callback expands rows in it, and before the card handlers that fill it.
        setupClickHandlers()
        val questionsAdapter = setupQuestionsRecyclerView()
        val searchAdapter = setupSearchRecyclerView(questionsAdapter)
        setupSubQuestions(questionsAdapter)
        // Observing every emission keeps the search source current even if questions arrive after
        // this view starts.
        viewModel.allQuestions.observe(viewLifecycleOwner) { questions ->
            searchAdapter.setQuestions(questions)
        }
        // A null or an empty list triggers a load; a cached non-empty list skips both the load and
        // the loading-indicator collection.
        if (viewModel.allQuestions.value.isNullOrEmpty()) {
            val model = viewModel
            // Launched in the view model's scope so the load is not cancelled when this view is
            // destroyed mid-request.
            model.viewModelScope.launch {
                model.loadQuestions()
            }
            // This scope belongs to the view, so collection ends at onDestroyView, before binding
            // is cleared.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collect { loading ->
                    binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
                }
            }
            // The load's states (SupportQuestionsCoroutine): the progress bar, and the first topic opened once loaded.
            viewLifecycleOwner.lifecycleScope.launch { getQuestions() }
        }
    }

    private fun setupClickHandlers() {
        binding!!.apply {
            arrowBackBt.setOnClickListener(SupportClickListener(this@SupportFragment, 0))
            textSearchEt.hint = viewModel.resolveString("support_searchTopics")
        }
    }

    private fun setupQuestionsRecyclerView(): SupportQuestionsAdapter {
        val questionsAdapter = SupportQuestionsAdapter()
        binding!!.recyclerView.adapter = questionsAdapter
        return questionsAdapter
    }

    private fun setupSearchRecyclerView(questionsAdapter: SupportQuestionsAdapter): SupportQuestionsSearchAdapter {
        val supportAdapter = SupportQuestionsSearchAdapter(
            requireContext(), { item: Any ->
                run {
                    // The callback receives Any; the cast assumes the search adapter delivers
                    // Question items.
                    val question = item as Question
                    binding!!.searchRecyclerView.visibility = View.GONE
                    // Clearing the text fires the watcher below, which hides the results list
                    // again and filters with an empty query.
                    binding!!.textSearchEt.setText("")
                    activity?.let {
                        (it.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                            .hideSoftInputFromWindow(binding!!.textSearchEt.windowToken, 0)
                    }
                    // Opens the card the chosen question belongs to and expands it there
                    var position: Int? = null
                    // The type code picks the list to search and the card to open: "011" driver,
                    // "012" owner, "013" FAQs; any other type leaves position null and nothing
                    // expands.
                    when (question.type) {
                        "011" -> {
                            val questions = viewModel.driverQuestions.value
                            if (questions != null) {
                                position = questions.indexOfFirst { it.questionCode == question.questionCode }
                            }
                            // A hidden mark means the card is closed, so the click opens it and
                            // synchronously loads its questions into the list adapter before the
                            // row is expanded below; an open card is left alone, since clicking it
                            // would close it.
                            if (binding!!.selectedDriverIv.visibility == View.GONE) {
                                binding!!.cardDriverCv.performClick()
                            }
                        }
                        "012" -> {
                            val questions = viewModel.ownerQuestions.value
                            if (questions != null) {
                                position = questions.indexOfFirst { it.questionCode == question.questionCode }
                            }
                            if (binding!!.selectedOwnerIv.visibility == View.GONE) {
                                binding!!.cardOwnerCv.performClick()
                            }
                        }
                        "013" -> {
                            val questions = viewModel.faqsQuestions.value
                            if (questions != null) {
                                position = questions.indexOfFirst { it.questionCode == question.questionCode }
                            }
                            if (binding!!.selectedFaqsIv.visibility == View.GONE) {
                                binding!!.cardFaqsCv.performClick()
                            }
                        }
                    }
                    // For example, a question at index 2 of ownerQuestions sets expandedPosition
                    // to 2 and redraws only that row.
                    if (position != null) {
                        questionsAdapter.expandedPosition = position
                        questionsAdapter.notifyItemChanged(position)
                    }
                }
            },
            viewModel.database.translationDao())

        binding!!.searchRecyclerView.adapter = supportAdapter
        binding!!.textSearchEt.addTextChangedListener(object : TextWatcher {
            // Runs on each edit: typing shows and filters results, and deleting to empty hides
            // them; the query goes through the adapter's Filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Show search RecyclerView when user starts typing, hide on empty
                binding!!.searchRecyclerView.visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                supportAdapter.filter.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Opens the email form through the navigation graph, with no arguments.
        binding!!.menuSendEmailIm.setOnClickListener {
            findNavController().navigate(R.id.action_supportFragment2_to_sendEmailFragment, null)
        }
        return supportAdapter
    }

    private fun setupSubQuestions(questionsAdapter: SupportQuestionsAdapter) {
        binding!!.apply {
            cardDriverCv.setOnClickListener {
                // Toggle: a hidden mark means this card is not selected, so tapping selects it;
                // tapping the selected card deselects it and empties the list.
                val selected = selectedDriverIv.visibility == View.GONE
                updateSelectedIndicator(selected, selectedDriverIv)
                // orEmpty shows an empty list when the questions have not loaded yet.
                questionsAdapter.setQuestions(
                    if (selected) viewModel.driverQuestions.value.orEmpty() else emptyList()
                )
            }
            cardOwnerCv.setOnClickListener {
                val selected = selectedOwnerIv.visibility == View.GONE
                updateSelectedIndicator(selected, selectedOwnerIv)
                questionsAdapter.setQuestions(
                    if (selected) viewModel.ownerQuestions.value.orEmpty() else emptyList()
                )
            }
            cardFaqsCv.setOnClickListener {
                val selected = selectedFaqsIv.visibility == View.GONE
                updateSelectedIndicator(selected, selectedFaqsIv)
                questionsAdapter.setQuestions(
                    if (selected) viewModel.faqsQuestions.value.orEmpty() else emptyList()
                )
            }
            onBoardingIm.setOnClickListener(SupportClickListener(this@SupportFragment, 1))
            walkthroughIm.setOnClickListener(SupportClickListener(this@SupportFragment, 2))
        }
        // The dialer opens with the support number filled in.
        binding!!.phoneNumberCl.setOnClickListener(SupportClickListener(this@SupportFragment, 3))
    }

    // Shows the selection mark of the given card only, or hides all marks when nothing is selected
    fun updateSelectedIndicator(selected: Boolean, view: ImageView) {
        // Example: with driver marked, tapping owner calls this with true and selectedOwnerIv,
        // leaving only the owner mark; tapping owner again passes false and hides all three.
        binding!!.selectedDriverIv.visibility =
            if (selected && view == binding!!.selectedDriverIv) View.VISIBLE else View.GONE
        binding!!.selectedOwnerIv.visibility =
            if (selected && view == binding!!.selectedOwnerIv) View.VISIBLE else View.GONE
        binding!!.selectedFaqsIv.visibility =
            if (selected && view == binding!!.selectedFaqsIv) View.VISIBLE else View.GONE
    }
}
