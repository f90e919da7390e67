/*
 * One click-listener class serves many views of a notification-settings fragment. The action code
 * given at construction picks the behaviour: saving, back handling, expanding or collapsing
 * sections, turning global notifications off, or opening the system notification settings for the
 * app. All state is read from the fragment at click time, including its binding, notifications
 * object and view model.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.Notifications;
import com.tallerio.api.model.User;
import com.tallerio.myaccount.MyAccountViewModel;
import com.tallerio.myaccount.NotificationsFragment;

public final class NotificationClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select the explicit cases, and any other value opens the system notification
     * settings.
     */
    public final int action;
    public final NotificationsFragment fragment;

    public NotificationClickListener(NotificationsFragment notificationsFragment, int i) {
        this.action = i;
        this.fragment = notificationsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Codes 0 and 3 behave the same and both call save.
            case 0:
                this.fragment.save();
                return;
            case 1:
                this.fragment.dismissBackCallback();
                return;
            case 2:
                this.fragment.handleBackPress();
                return;
            case 3:
                this.fragment.save();
                return;
            case 4: {
                // Codes 4 to 6 each pass a section and its arrow view to Expander.toggle.
                RecyclerView chargingPoints = (RecyclerView) this.fragment.binding.recyclerViewChargingPoints;
                Expander.toggle(chargingPoints, this.fragment.binding.arrowChargerPointsIv);
                return;
            }
            case 5: {
                RecyclerView account = (RecyclerView) this.fragment.binding.recyclerViewAccount;
                Expander.toggle(account, this.fragment.binding.arrowViewAccountIv);
                return;
            }
            case 6: {
                // The info text's visibility is set before the toggle, so it is based on the
                // marketing section's visibility from before this click.
                View info = (TextView) this.fragment.binding.infoMarketingTv;
                View marketing = this.fragment.binding.itemViewMarketingLl;
                // The info text is shown only while the marketing section is collapsed
                info.setVisibility(marketing.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                LinearLayout marketingLayout = this.fragment.binding.itemViewMarketingLl;
                Expander.toggle(marketingLayout, this.fragment.binding.arrowViewMarketingIv);
                return;
            }
            case 7: {
                // Each step re-reads fragment.notifications and skips itself when it is null. The
                // global flag is set to false and the current user's id is attached, or null when
                // no user is loaded. The object is saved only if present, yet collectSaveFeedback
                // runs in every case.
                Notifications notifications = this.fragment.notifications;
                Notifications.Global global;
                if (notifications != null) {
                    global = notifications.getGlobal();
                } else {
                    global = null;
                }
                if (global != null) {
                    global.setEnabled(Boolean.FALSE);
                }
                Notifications current = this.fragment.notifications;
                if (current != null) {
                    User user = this.fragment.getViewModel().getUser().getValue();
                    current.setUserId(user != null ? user.getId() : null);
                }
                MyAccountViewModel model = this.fragment.getViewModel();
                Notifications toSave = this.fragment.notifications;
                if (toSave != null) {
                    model.saveNotifications(toSave);
                }
                this.fragment.collectSaveFeedback();
                return;
            }
            default: {
                // requireContext throws if the fragment is not attached.
                Context context = this.fragment.requireContext();
                ActivityResultLauncher<Intent> launcher = this.fragment.getNotificationSettingsLauncher();
                if (context != null) {
                    Intent intent = new Intent();
                    // Package and uid are sent under both the app_package/app_uid keys and the
                    // EXTRA_APP_PACKAGE key. The intent is launched only when the fragment
                    // supplies a launcher.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                }
                return;
            }
        }
    }
}
