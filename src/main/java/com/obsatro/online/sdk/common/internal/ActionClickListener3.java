/*
 * Dispatches one click to one of eighteen actions, picked by the actionId given at construction,
 * on a target object that is cast to the type that branch expects. Most branches leave a screen,
 * either by finishing an activity or by calling b() on the hosting activity's
 * OnBackPressedDispatcher. The rest gather form or rating input into report and feedback objects
 * and hand them to a QuestionsViewModel. They also open a plug configuration fragment, toggle
 * password visibility, clear a text field or dismiss a dropdown. The caller must pair each id with
 * a target of the matching type, or the cast in that branch throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Plug;
import com.tallerio.api.model.questions.Question;
import com.tallerio.api.model.questions.ReportIssue;
import com.tallerio.api.model.request.FeedBack;
import com.tallerio.components.MyEditText;
import com.tallerio.gocharge.R;
import com.tallerio.onboarding.OnBoardingActivity;
import com.tallerio.questions.QuestionsActivity;
import com.tallerio.questions.QuestionsViewModel;
import com.tallerio.statistic.StatisticActivity;
import com.tallerio.walkthrough.WalkthroughActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Ids 0 to 14, 16 and 17 have their own cases, and every
     * other value, such as 15 or 18, falls to default.
     */
    public final int actionId;
    /**
     * Receiver of the action. It is stored untyped, and each branch casts it to one concrete type
     * without checking first.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The default label sits between cases 14 and 16, but Java still picks cases 16 and 17 by
        // their labels, so only unlisted ids reach default.
        switch (this.actionId) {
            case 0:
                ItemAdapter adapter = (ItemAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Passes null, so the listener gets no item for this click.
                adapter.listener.onItemClick(null);
                return;
            case 1:
                PlugInfoFragment plugInfoFragment = (PlugInfoFragment) this.target;
                int defaultTabPosition = PlugInfoFragment.DEFAULT_TAB_POSITION;
                Intrinsics.checkNotNullParameter(plugInfoFragment, "this$0");
                // A fragment that is not attached has no activity, and the click then does
                // nothing.
                ComponentActivity activity = plugInfoFragment.getActivity();
                if (activity != null) {
                    try {
                        // Any exception from getting the dispatcher or calling b() is passed to
                        // ErrorReporter rather than thrown back into the click handler.
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                PlugInfoFragment2 plugInfoFragment2 = (PlugInfoFragment2) this.target;
                int requestCode = PlugInfoFragment2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(plugInfoFragment2, "this$0");
                // The listener for the "updatePlug" result is registered before the configure
                // fragment is opened, so a result sent by that fragment can reach this one.
                FragmentResultHelper.listen(plugInfoFragment2, "updatePlug", new PlugItemResultListener(plugInfoFragment2));
                FragmentActivity hostActivity = plugInfoFragment2.requireActivity();
                Plug plugItem = plugInfoFragment2.plug;
                // An unset plug ends here with an uninitialized-property exception, before any
                // fragment is created.
                if (plugItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plug");
                    throw null;
                }
                String plugId = plugItem.getId();
                Intrinsics.checkNotNull(plugId);
                Fragment fragment = new ConfigurePlugFragment();
                if (hostActivity != null) {
                    // The new fragment gets the plug object under "plugItem" and its id under
                    // "var2".
                    fragment.setArguments(ViewBindings2.bundleOf(new Pair<>("plugItem", plugItem), new Pair<>("var2", plugId)));
                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    androidx.fragment.app.a transaction = supportFragmentManager != null ? new androidx.fragment.app.a(supportFragmentManager) : null;
                    if (transaction != null) {
                        // Four slide animations are set on the object built from the support
                        // fragment manager. Then h, f (with nav_host_fragment as the container id
                        // and the fragment's toString as its tag), c(null) and d are called on it
                        // in that order.
                        transaction.h(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.f(R.id.nav_host_fragment, fragment, fragment.toString(), 1);
                        transaction.c(null);
                        transaction.d();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.target;
                OnBoardingActivity.Companion onBoardingCompanion = OnBoardingActivity.companion;
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                // The onboarding flag is stored first, so this screen is marked shown whether or
                // not the walkthrough follows.
                onBoardingActivity.getOnBoardingState().settings.setOnBoardingShown();
                // The walkthrough is started only when it has not been shown before. This activity
                // finishes in both cases.
                if (!onBoardingActivity.getOnBoardingState().settings.walkthroughShown) {
                    WalkthroughActivity.companion.start(onBoardingActivity);
                }
                onBoardingActivity.finish();
                return;
            case 4:
                QuestionsActivity questionsActivity = (QuestionsActivity) this.target;
                QuestionsActivity.Companion questionsCompanion = QuestionsActivity.companion;
                Intrinsics.checkNotNullParameter(questionsActivity, "this$0");
                questionsActivity.finish();
                return;
            case 5:
                ReportIssueFragment reportIssueFragment = (ReportIssueFragment) this.target;
                int reportDefaultFlags = ReportIssueFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(reportIssueFragment, "this$0");
                // Only reason codes "003" and "004" send anything. Any other code returns at once
                // and skips the coroutine launched after the branches.
                if (Intrinsics.areEqual(reportIssueFragment.reasonCode, "003")) {
                    QuestionsViewModel viewModel = reportIssueFragment.getViewModel();
                    ReportIssue report = reportIssueFragment.buildReportIssue();
                    // For "003", the report from buildReportIssue is filled with charger,
                    // hardware, host id and charger type from the view model's charger value,
                    // which is read once per field. A missing charger leaves each of these fields
                    // null. The launch happens only for a non-null report.
                    Objects.requireNonNull(viewModel);
                    if (report != null) {
                        Charger charger = (Charger) viewModel.getChargerLiveData().d();
                        report.setChargerId(charger != null ? charger.getChargerId() : null);
                        Charger charger2 = (Charger) viewModel.getChargerLiveData().d();
                        report.setHwId(charger2 != null ? charger2.getHwId() : null);
                        Charger charger3 = (Charger) viewModel.getChargerLiveData().d();
                        report.setHostId(charger3 != null ? charger3.getHostId() : null);
                        Charger charger4 = (Charger) viewModel.getChargerLiveData().d();
                        report.setChargerType(charger4 != null ? charger4.getChargerType() : null);
                        CoroutineHelper.launch(FragmentResultHelper.getViewModelScope(viewModel), null, new ReportIssueContinuation(viewModel, report, null), 3);
                    }
                } else if (Intrinsics.areEqual(reportIssueFragment.reasonCode, "004")) {
                    // For "004", the report goes straight to sendReportIssue, even when
                    // buildReportIssue returns null.
                    reportIssueFragment.getViewModel().sendReportIssue(reportIssueFragment.buildReportIssue());
                } else {
                    return;
                }
                // Reached after either "003" or "004", including when the "003" report was null
                // and nothing was sent.
                CoroutineHelper.launch(ViewBindings2.getLifecycleScope(reportIssueFragment), null, new QuestionsSendDataCoroutine(reportIssueFragment, null), 3);
                return;
            case 6:
                RatingFragment ratingFragment = (RatingFragment) this.target;
                int ratingDefaultIndex = RatingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(ratingFragment, "this$0");
                QuestionsViewModel ratingViewModel = ratingFragment.getViewModel();
                // A null question list is replaced by an empty one, so the loop below runs zero
                // times and no feedback entries are built.
                if (ratingFragment.questions == null) {
                    ratingFragment.questions = new ArrayList<>();
                }
                ArrayList<Question> feedBackList = new ArrayList<>();
                Iterable<Question> questions = ratingFragment.questions;
                if (questions != null) {
                    // Each question is matched to rows of the content layout whose view tag equals
                    // the question id. A question that matches several rows is added once per
                    // matching row.
                    for (Question question : questions) {
                        AddressFormBinding2 binding = ratingFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LinearLayout linearLayout = (LinearLayout) binding.floor;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentItemsLl");
                        int childCount = linearLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = linearLayout.getChildAt(index);
                            Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
                            if (Intrinsics.areEqual(question.getId(), childAt.getTag())) {
                                ViewGroup viewGroup = (ViewGroup) childAt;
                                // The rating bar must be the second child of the matched row. A
                                // row with fewer children throws IndexOutOfBoundsException, with
                                // the row's child count in the message.
                                View ratingChild = viewGroup.getChildAt(1);
                                if (ratingChild == null) {
                                    StringBuilder message = StringHelper.builder("Index: ", 1, ", Size: ");
                                    message.append(viewGroup.getChildCount());
                                    throw new IndexOutOfBoundsException(message.toString());
                                }
                                MaterialRatingBar materialRatingBar = (MaterialRatingBar) ratingChild;
                                float rating = materialRatingBar.getRating();
                                // Only bars whose tag is Boolean.TRUE count as answered. The
                                // rating is rounded up, so 3.5 becomes 4.0 and is stored as the
                                // answer text "4.0".
                                if (Intrinsics.areEqual(materialRatingBar.getTag(), Boolean.TRUE)) {
                                    question.setAnswers(CollectionHelper.asList(new Question.Answer[]{new Question.Answer(String.valueOf((float) Math.ceil((double) rating)))}));
                                    feedBackList.add(question);
                                }
                            }
                        }
                    }
                }
                AddressFormBinding2 commentBinding = ratingFragment.binding;
                Intrinsics.checkNotNull(commentBinding);
                String comment = ((MyEditText) commentBinding.city).getText();
                Objects.requireNonNull(ratingViewModel);
                Intrinsics.checkNotNullParameter(comment, "feedBackText");
                // Feedback is sent only when both queryType and questionType are set. Otherwise
                // the collected ratings and comment are dropped.
                if (ratingViewModel.queryType != null) {
                    String type = ratingViewModel.questionType;
                    if (type != null) {
                        ArrayList<FeedBack> feedbackList = new ArrayList<>();
                        for (Question ratedQuestion : feedBackList) {
                            String questionCode = ratedQuestion.getQuestionCode();
                            Intrinsics.checkNotNull(questionCode);
                            List<Question.Answer> answers = ratedQuestion.getAnswers();
                            Intrinsics.checkNotNull(answers);
                            // The first answer's text is parsed back into a number, so "4.0"
                            // becomes 4.0. A null answer text gives a null value instead of a
                            // parse failure.
                            String answer = answers.get(0).getAnswer();
                            feedbackList.add(new FeedBack(questionCode, answer != null ? Double.valueOf(Double.parseDouble(answer)) : null));
                        }
                        CoroutineHelper.launch(FragmentResultHelper.getViewModelScope(ratingViewModel), null, new SendFeedbackCoroutine(ratingViewModel, feedbackList, type, comment, null), 3);
                    }
                }
                // Launched whether or not feedback was sent.
                CoroutineHelper.launch(ViewBindings2.getLifecycleScope(ratingFragment), null, new RatingSendDataJob(ratingFragment, null), 3);
                return;
            case 7:
                ReportIssueGireveFragment reportIssueGireveFragment = (ReportIssueGireveFragment) this.target;
                int reportDefaultValue = ReportIssueGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(reportIssueGireveFragment, "this$0");
                QuestionsViewModel viewModel3 = reportIssueGireveFragment.getViewModel();
                Question question3 = reportIssueGireveFragment.selectedQuestion;
                // With no selected question, the report stays null, and sendReportIssue still
                // receives that null.
                ReportIssue report2 = null;
                if (question3 != null) {
                    String id = question3.getId();
                    Intrinsics.checkNotNull(id);
                    ReportIssue reportIssue = new ReportIssue(id);
                    // Free text from the text field is attached only when the selected question's
                    // code is "other". A missing field gives null reason text.
                    if (Intrinsics.areEqual(question3.getQuestionCode(), "other")) {
                        MyEditText myEditText = reportIssueGireveFragment.textField;
                        reportIssue.setReasonText(myEditText != null ? myEditText.getText() : null);
                    }
                    report2 = reportIssue;
                }
                viewModel3.sendReportIssue(report2);
                CoroutineHelper.launch(ViewBindings2.getLifecycleScope(reportIssueGireveFragment), null, new ReportIssueGireveCoroutine(reportIssueGireveFragment, null), 3);
                return;
            case 8:
                ReportIssueMobieFragment reportIssueMobieFragment = (ReportIssueMobieFragment) this.target;
                int otherReportDefaultValue = ReportIssueMobieFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(reportIssueMobieFragment, "this$0");
                QuestionsViewModel viewModel4 = reportIssueMobieFragment.getViewModel();
                Question question4 = reportIssueMobieFragment.selectedQuestion;
                // Same flow as case 7. Here the free text comes from textInput instead of
                // textField.
                ReportIssue report3 = null;
                if (question4 != null) {
                    String id2 = question4.getId();
                    Intrinsics.checkNotNull(id2);
                    ReportIssue reportIssue2 = new ReportIssue(id2);
                    if (Intrinsics.areEqual(question4.getQuestionCode(), "other")) {
                        MyEditText myEditText2 = reportIssueMobieFragment.textInput;
                        reportIssue2.setReasonText(myEditText2 != null ? myEditText2.getText() : null);
                    }
                    report3 = reportIssue2;
                }
                viewModel4.sendReportIssue(report3);
                CoroutineHelper.launch(ViewBindings2.getLifecycleScope(reportIssueMobieFragment), null, new ReportIssueMobieCoroutine(reportIssueMobieFragment, null), 3);
                return;
            case 9:
                ChargersInsightDetailsFragment chargersFragment = (ChargersInsightDetailsFragment) this.target;
                int chargersDefaultIndex = ChargersInsightDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(chargersFragment, "this$0");
                ComponentActivity chargersActivity = chargersFragment.getActivity();
                if (chargersActivity != null) {
                    try {
                        // Same back action as case 1, for this fragment's activity.
                        OnBackPressedDispatcher onBackPressedDispatcher = chargersActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                EvInsightDetailsFragment evFragment = (EvInsightDetailsFragment) this.target;
                int evInitialIndex = EvInsightDetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(evFragment, "this$0");
                ComponentActivity evActivity = evFragment.getActivity();
                if (evActivity != null) {
                    try {
                        // Same back action as case 1, for this fragment's activity.
                        OnBackPressedDispatcher onBackPressedDispatcher = evActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                StatisticActivity statisticActivity = (StatisticActivity) this.target;
                StatisticActivity.Companion statisticCompanion = StatisticActivity.companion;
                Intrinsics.checkNotNullParameter(statisticActivity, "this$0");
                statisticActivity.finish();
                return;
            case 12:
                QuestionAdapter.QuestionViewHolder viewHolder = (QuestionAdapter.QuestionViewHolder) this.target;
                int holderDefaultValue = QuestionAdapter.QuestionViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // Hands the holder's recycler view and arrow view to ViewUtils2.toggle together.
                ViewUtils2.toggle(viewHolder.recyclerView, viewHolder.arrowView);
                return;
            case 13:
                TransactionsFinancialFragment financialFragment = (TransactionsFinancialFragment) this.target;
                int financialInitialValue = TransactionsFinancialFragment.initialValue;
                Intrinsics.checkNotNullParameter(financialFragment, "this$0");
                ComponentActivity financialActivity = financialFragment.getActivity();
                if (financialActivity != null) {
                    try {
                        // Same back action as case 1, for this fragment's activity.
                        OnBackPressedDispatcher onBackPressedDispatcher = financialActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                TransactionsWalletFragment walletFragment = (TransactionsWalletFragment) this.target;
                int walletRequestIndex = TransactionsWalletFragment.REQUEST_INDEX;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                ComponentActivity walletActivity = walletFragment.getActivity();
                if (walletActivity != null) {
                    try {
                        // Same back action as case 1, for this fragment's activity.
                        OnBackPressedDispatcher onBackPressedDispatcher = walletActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                PasswordToggleDelegate passwordToggle = (PasswordToggleDelegate) this.target;
                EditText editText = passwordToggle.editText;
                if (editText != null) {
                    // The cursor end is saved before the transformation method is swapped and put
                    // back afterwards. A value of -1, meaning there is no selection, is not
                    // restored.
                    int selection = editText.getSelectionEnd();
                    EditText editText2 = passwordToggle.editText;
                    boolean passwordHidden = false;
                    // Text counts as hidden only while a PasswordTransformationMethod is set. Any
                    // other method, or none, counts as visible, and the click then hides it.
                    if (editText2 != null && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = true;
                    }
                    if (passwordHidden) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        passwordToggle.editText.setSelection(selection);
                    }
                    // Called after the swap, so the icon reflects the new visibility state.
                    passwordToggle.updateIcon();
                    return;
                }
                return;
            case 16:
                AnimationHost animationHost = (AnimationHost) this.target;
                EditText editText3 = animationHost.editText;
                if (editText3 != null) {
                    Editable text = editText3.getText();
                    // The text is cleared in place when present. notifyChanged runs even when
                    // getText returned null.
                    if (text != null) {
                        text.clear();
                    }
                    animationHost.notifyChanged();
                    return;
                }
                return;
            case 17:
                ((DropdownView) this.target).dismiss();
                return;
        }
    }

    /**
     * Takes the target first and the action id second, the reverse of the field order.
     */
    public ActionClickListener3(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }
}
