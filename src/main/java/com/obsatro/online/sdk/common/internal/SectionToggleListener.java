/*
 * Handles clicks for a ChargerSummaryGireveFragment, with the action code fixed at construction
 * choosing what a click does. Actions 0 and 2 call finishWithResult, and action 1 opens
 * QuestionsActivity. Actions 3, 4, 5 and every other value toggle one collapsible section of the
 * fragment's InvoiceFragmentBinding. A toggle reads the section's current visibility, then either
 * collapses it with an animation timed by its height or expands it through ViewUtils2.expand along
 * with the matching arrow view. Every branch reads the binding during the click, so it fails a
 * null check if the binding is null.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallerio.questions.QuestionsActivity;

public final class SectionToggleListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 5 fall to the default branch, which
     * toggles the fees section.
     */
    public final int action;
    public final ChargerSummaryGireveFragment fragment;

    public SectionToggleListener(ChargerSummaryGireveFragment invoiceDetailsFragment, int action) {
        this.action = action;
        this.fragment = invoiceDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Starts at 1 and is cleared to 0 only when the section is not View.VISIBLE. A nonzero
        // value therefore means the section is shown and the click collapses it.
        int visible = 1;
        switch (this.action) {
            case 0: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                // Kotlin intrinsic check that throws when owner is null, before any fragment
                // method is called.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.finishWithResult();
                return;
            }
            case 1: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Passes the fragment's resultLauncher and the current values of the view model's
                // first and second arguments, cast to String, to
                // QuestionsActivity.Companion.start.
                QuestionsActivity.Companion.start(owner.requireActivity(), owner.resultLauncher, (String) owner.getViewModel().getFirstArgument().getValue(), (String) owner.getViewModel().getSecondArgument().getValue());
                return;
            }
            // Behaves exactly like action 0: both codes call finishWithResult.
            case 2: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.finishWithResult();
                return;
            }
            case 3: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Each read of owner.binding below is checked separately. A null binding makes
                // Intrinsics.checkNotNull throw before any view is touched.
                InvoiceFragmentBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                View items = binding.contentChargingItemsLl;
                Intrinsics.checkNotNullExpressionValue(items, "binding.contentChargingItemsLl");
                // View.VISIBLE is 0, so both INVISIBLE and GONE count as hidden and lead to the
                // expand path.
                if (items.getVisibility() != 0) {
                    visible = 0;
                }
                if (visible != 0) {
                    InvoiceFragmentBinding itemsBinding = owner.binding;
                    Intrinsics.checkNotNull(itemsBinding);
                    LinearLayout itemsLayout = itemsBinding.contentChargingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentChargingItemsLl");
                    InvoiceFragmentBinding arrowBinding = owner.binding;
                    Intrinsics.checkNotNull(arrowBinding);
                    ImageView arrow = arrowBinding.chargingArrow;
                    // The arrow is rotated only when it is present; the collapse animation runs
                    // either way.
                    if (arrow != null) {
                        ViewUtils2.rotateArrow(itemsLayout, arrow);
                    }
                    // Collapse takes as many milliseconds as the section is tall in dp
                    int measuredHeight = itemsLayout.getMeasuredHeight();
                    Animation animation = new ViewUtils2.CollapseAnimation(itemsLayout, measuredHeight);
                    // Example: a section measured at 480 px on a screen with density 3.0 gets a
                    // 160 ms collapse. The float quotient is truncated to long.
                    animation.setDuration((long) (measuredHeight
                            / itemsLayout.getContext().getResources().getDisplayMetrics().density));
                    itemsLayout.startAnimation(animation);
                    return;
                }
                // Reached when the section is hidden. Here ViewUtils2.expand receives both the
                // layout and the arrow, whereas the collapse path rotates the arrow itself.
                InvoiceFragmentBinding itemsBinding = owner.binding;
                Intrinsics.checkNotNull(itemsBinding);
                LinearLayout itemsLayout = itemsBinding.contentChargingItemsLl;
                Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentChargingItemsLl");
                InvoiceFragmentBinding arrowBinding = owner.binding;
                Intrinsics.checkNotNull(arrowBinding);
                ViewUtils2.expand(itemsLayout, arrowBinding.chargingArrow);
                return;
            }
            // Same collapse-or-expand toggle as action 3, applied to contentOpcItemsLl with
            // opcArrow.
            case 4: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                InvoiceFragmentBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                View items = binding.contentOpcItemsLl;
                Intrinsics.checkNotNullExpressionValue(items, "binding.contentOpcItemsLl");
                // As above, a nonzero visible after this check means contentOpcItemsLl is
                // currently VISIBLE.
                if (items.getVisibility() != 0) {
                    visible = 0;
                }
                if (visible != 0) {
                    InvoiceFragmentBinding itemsBinding = owner.binding;
                    Intrinsics.checkNotNull(itemsBinding);
                    LinearLayout itemsLayout = itemsBinding.contentOpcItemsLl;
                    Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentOpcItemsLl");
                    InvoiceFragmentBinding arrowBinding = owner.binding;
                    Intrinsics.checkNotNull(arrowBinding);
                    // opcArrow is optional for the collapse: rotation is skipped when it is null.
                    ImageView arrow = arrowBinding.opcArrow;
                    if (arrow != null) {
                        ViewUtils2.rotateArrow(itemsLayout, arrow);
                    }
                    int measuredHeight = itemsLayout.getMeasuredHeight();
                    Animation animation = new ViewUtils2.CollapseAnimation(itemsLayout, measuredHeight);
                    // The duration in ms equals the height in pixels divided by density, so 300 px
                    // at density 1.5 gives 200 ms.
                    animation.setDuration((long) (measuredHeight
                            / itemsLayout.getContext().getResources().getDisplayMetrics().density));
                    itemsLayout.startAnimation(animation);
                    return;
                }
                // The opc section is hidden here, so it is expanded together with opcArrow.
                InvoiceFragmentBinding itemsBinding = owner.binding;
                Intrinsics.checkNotNull(itemsBinding);
                LinearLayout itemsLayout = itemsBinding.contentOpcItemsLl;
                Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentOpcItemsLl");
                InvoiceFragmentBinding arrowBinding = owner.binding;
                Intrinsics.checkNotNull(arrowBinding);
                ViewUtils2.expand(itemsLayout, arrowBinding.opcArrow);
                return;
            }
            // Toggles contentCemeItemsLl with cemeArrow, using the same visibility test and
            // collapse timing as actions 3 and 4.
            case 5: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                InvoiceFragmentBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                // If the ceme layout is missing, this check fails with the binding path in its
                // message.
                View items = binding.contentCemeItemsLl;
                Intrinsics.checkNotNullExpressionValue(items, "binding.contentCemeItemsLl");
                if (items.getVisibility() != 0) {
                    visible = 0;
                }
                if (visible != 0) {
                    InvoiceFragmentBinding itemsBinding = owner.binding;
                    Intrinsics.checkNotNull(itemsBinding);
                    LinearLayout itemsLayout = itemsBinding.contentCemeItemsLl;
                    Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentCemeItemsLl");
                    InvoiceFragmentBinding arrowBinding = owner.binding;
                    Intrinsics.checkNotNull(arrowBinding);
                    ImageView arrow = arrowBinding.cemeArrow;
                    if (arrow != null) {
                        ViewUtils2.rotateArrow(itemsLayout, arrow);
                    }
                    int measuredHeight = itemsLayout.getMeasuredHeight();
                    Animation animation = new ViewUtils2.CollapseAnimation(itemsLayout, measuredHeight);
                    // A section that has not been measured yet has height 0, which gives a zero
                    // duration.
                    animation.setDuration((long) (measuredHeight
                            / itemsLayout.getContext().getResources().getDisplayMetrics().density));
                    itemsLayout.startAnimation(animation);
                    return;
                }
                // The ceme section is hidden, so it is expanded with cemeArrow passed along.
                InvoiceFragmentBinding itemsBinding = owner.binding;
                Intrinsics.checkNotNull(itemsBinding);
                LinearLayout itemsLayout = itemsBinding.contentCemeItemsLl;
                Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentCemeItemsLl");
                InvoiceFragmentBinding arrowBinding = owner.binding;
                Intrinsics.checkNotNull(arrowBinding);
                ViewUtils2.expand(itemsLayout, arrowBinding.cemeArrow);
                return;
            }
            // Catches action 6 and above as well as negative codes. All of them toggle
            // contentFeesItemsLl with feesArrow.
            default: {
                ChargerSummaryGireveFragment owner = this.fragment;
                int defaultValue = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                InvoiceFragmentBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                View items = binding.contentFeesItemsLl;
                Intrinsics.checkNotNullExpressionValue(items, "binding.contentFeesItemsLl");
                // Any visibility other than VISIBLE clears the flag and sends the fees section to
                // the expand path.
                if (items.getVisibility() != 0) {
                    visible = 0;
                }
                if (visible != 0) {
                    InvoiceFragmentBinding itemsBinding = owner.binding;
                    Intrinsics.checkNotNull(itemsBinding);
                    LinearLayout itemsLayout = itemsBinding.contentFeesItemsLl;
                    Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentFeesItemsLl");
                    InvoiceFragmentBinding arrowBinding = owner.binding;
                    Intrinsics.checkNotNull(arrowBinding);
                    ImageView arrow = arrowBinding.feesArrow;
                    // Same optional arrow rotation as the other sections.
                    if (arrow != null) {
                        ViewUtils2.rotateArrow(itemsLayout, arrow);
                    }
                    int measuredHeight = itemsLayout.getMeasuredHeight();
                    Animation animation = new ViewUtils2.CollapseAnimation(itemsLayout, measuredHeight);
                    // For example, 240 px at density 2.0 gives 120 ms.
                    animation.setDuration((long) (measuredHeight
                            / itemsLayout.getContext().getResources().getDisplayMetrics().density));
                    itemsLayout.startAnimation(animation);
                    return;
                }
                // The fees section is hidden, so it is expanded with feesArrow.
                InvoiceFragmentBinding itemsBinding = owner.binding;
                Intrinsics.checkNotNull(itemsBinding);
                LinearLayout itemsLayout = itemsBinding.contentFeesItemsLl;
                Intrinsics.checkNotNullExpressionValue(itemsLayout, "binding.contentFeesItemsLl");
                InvoiceFragmentBinding arrowBinding = owner.binding;
                Intrinsics.checkNotNull(arrowBinding);
                ViewUtils2.expand(itemsLayout, arrowBinding.feesArrow);
                return;
            }
        }
    }
}
