/*
 * Handles clicks on the history screen; the index given at construction picks the action taken on
 * the shared HistoryFragment. Index 0 asks the user to confirm a download and hands the dialog a
 * listener with index 2. That listener builds a CSV create-document request and passes it to the
 * fragment's historyLauncher. Index 1 reloads history from one month back, and any other index
 * runs the default branch, which sends logged-out users to account creation.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

import com.tallerio.gocharge.databinding.FragmentHistoryBinding;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    public final int index;
    public final HistoryFragment fragment;

    public HistoryClickListener(HistoryFragment historyFragment, int i) {
        this.index = i;
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                HistoryFragment historyFragment = this.fragment;
                int flag = HistoryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Analytics.INSTANCE.showTwoButtonMessage(historyFragment.requireContext(), "history_downloadMessage", null, null, "general_download", new HistoryClickListener(historyFragment, 2));
                return;
            }
            case 1: {
                HistoryFragment historyFragment = this.fragment;
                int flag = HistoryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Calendar cal = Calendar.getInstance();
                // Field 2 is Calendar.MONTH, so this steps back one calendar month; Calendar
                // clamps the day when needed, so the 31st of a month lands on the last day of a
                // shorter previous month.
                cal.add(2, -1);
                Date time = cal.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                historyFragment.loadHistory(time);
                return;
            }
            case 2: {
                HistoryFragment historyFragment = this.fragment;
                int flag = HistoryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                ActivityResultLauncher<Intent> activityResultLauncher = historyFragment.historyLauncher;
                String title = historyFragment.getStatisticViewModel().resolveMessage("history_titleTab");
                Date time = Calendar.getInstance().getTime();
                Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
                // The suggested file name is the translated tab title directly followed by the
                // current local time as day/month/year hour:minute, with .csv appended below.
                String format = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(time);
                Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(format).format(this)");
                String name = title + format;
                Intrinsics.checkNotNullParameter(name, "name");
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.TITLE", name + ".csv");
                // If historyLauncher is null, the intent is built but never sent, and the click
                // has no visible effect.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent);
                    return;
                }
                return;
            }
            default: {
                HistoryFragment historyFragment = this.fragment;
                int flag = HistoryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                FragmentHistoryBinding binding = historyFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Acts only when the empty view shows the not-logged-in message; any other
                // empty-state key makes the click a no-op. binding must be non-null here or
                // checkNotNull throws.
                if (Intrinsics.areEqual(binding.emptyViewI.titleTv.getTranslateKey(), "history_youDontHaveAccessToAnyYetNoLogin")) {
                    FragmentActivity requireActivity = historyFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    boolean loggedIn = historyFragment.getStatisticViewModel().getHasSession();
                    ActivityResultLauncher<Intent> activityResultLauncher = historyFragment.refreshLauncher;
                    // Logged-out users get a translated toast and the account creation screen,
                    // launched through refreshLauncher; when a session exists, nothing happens.
                    if (!loggedIn) {
                        Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", (GenericKeyValueDao) null));
                        CreateAccountActivity.launch(requireActivity, activityResultLauncher);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
