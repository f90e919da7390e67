/*
 * Handles clicks on three filter tabs of a support screen. Each click toggles the shared adapter
 * between showing one view-model list and showing nothing. The click first compares that list with
 * what the adapter holds, then updates the tab's selection icon, then either clears the adapter or
 * loads the list. The fragment's binding must be non-null when a click arrives, so clicks are
 * expected only while the fragment's view exists.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.widget.ImageView;

import com.tallerio.api.model.questions.Question;
import com.tallerio.support.SupportFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabClickListener implements View.OnClickListener {
    /**
     * 0 picks the questions list and the first icon, 1 picks the answers list and the second icon,
     * and any other value picks the pages list and the third icon.
     */
    public final int tabIndex;
    public final SupportFragment fragment;
    public final SupportQuestionsAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch(tabIndex) {
            case 0: {
                SupportFragment fragment = this.fragment;
                SupportQuestionsAdapter adapter = this.adapter;
                int requiredId = SupportFragment.lastRequiredId;
                // If either value is null, Kotlin's check throws NullPointerException with the
                // given name in the message.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // areEqual compares with equals, so a list with equal contents counts as already
                // shown. Example: the adapter holds the answers and tab 0 is clicked, so showAll
                // is true and the questions load. A second click finds them equal, so showAll is
                // false and the adapter clears.
                boolean showAll = !Intrinsics.areEqual(fragment.getViewModel().getQuestions().getValue(), adapter.questions);

                FragmentChooserBinding binding = fragment.binding;
                // Throws if the view binding has already been cleared.
                Intrinsics.checkNotNull(binding);
                fragment.updateSelectionIcons(showAll, (ImageView)binding.firstTabIcon);
                // This repeats the showAll test with a fresh read. When the list is already shown,
                // the click deselects the tab and empties the adapter.
                if (Intrinsics.areEqual(fragment.getViewModel().getQuestions().getValue(), adapter.questions)) {
                    adapter.clearQuestions();
                } else {
                    List<Question> value = (List<Question>)fragment.getViewModel().getQuestions().getValue();
                    // A null source value becomes a new empty list rather than null.
                    adapter.questions = value != null ? CollectionUtils.copyOf(value) : new ArrayList<Question>();
                    // Clears the expanded row, because its index may not exist in the new list.
                    adapter.expandedPosition = null;
                    // Rebinds every row, since the whole list was replaced.
                    adapter.notifyDataSetChanged();
                }

                return;
            }
            // Same flow as tab 0, using the answers list and the second tab icon.
            case 1: {
                SupportFragment fragment = this.fragment;
                SupportQuestionsAdapter adapter = this.adapter;
                int requiredId = SupportFragment.lastRequiredId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                boolean showAll = !Intrinsics.areEqual(fragment.getViewModel().getAnswers().getValue(), adapter.questions);

                FragmentChooserBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                fragment.updateSelectionIcons(showAll, (ImageView)binding.secondTabIcon);
                if (Intrinsics.areEqual(fragment.getViewModel().getAnswers().getValue(), adapter.questions)) {
                    adapter.clearQuestions();
                } else {
                    List<Question> value = (List<Question>)fragment.getViewModel().getAnswers().getValue();
                    adapter.questions = value != null ? CollectionUtils.copyOf(value) : new ArrayList<Question>();
                    adapter.expandedPosition = null;
                    adapter.notifyDataSetChanged();
                }

                return;
            }
            // Same flow as tab 0, using the pages list and the third tab icon.
            default: {
                SupportFragment fragment = this.fragment;
                SupportQuestionsAdapter adapter = this.adapter;
                int requiredId = SupportFragment.lastRequiredId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                boolean showAll = !Intrinsics.areEqual(fragment.getViewModel().getPages().getValue(), adapter.questions);

                FragmentChooserBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                fragment.updateSelectionIcons(showAll, (ImageView)binding.thirdTabIcon);
                if (Intrinsics.areEqual(fragment.getViewModel().getPages().getValue(), adapter.questions)) {
                    adapter.clearQuestions();
                } else {
                    List<Question> value = (List<Question>)fragment.getViewModel().getPages().getValue();
                    adapter.questions = value != null ? CollectionUtils.copyOf(value) : new ArrayList<Question>();
                    adapter.expandedPosition = null;
                    adapter.notifyDataSetChanged();
                }

                return;
            }
        }

    }

    public TabClickListener(SupportFragment fragment, SupportQuestionsAdapter adapter, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
