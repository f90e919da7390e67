package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import com.tallerio.api.model.Fleet;
import com.tallerio.components.MyEditText;
import com.tallerio.evs.EvsViewModel;

import java.util.Objects;

/**
 * Click handler for the fleet edit screen. Each instance serves one action, chosen by actionId.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final FleetEditFragment fragment;

    public ActionClickListener(final FleetEditFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String packageName = null;
        final int actionId = this.actionId;
        final int n = 1;
        boolean empty = false;
        // 0: app settings, 1: back, 2: camera, anything else: save the fleet
        switch (actionId) {
            default: {
                final FleetEditFragment fleetEditFragment = this.fragment;
                final int default_REQUEST_CODE = FleetEditFragment.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameterNotNull(fleetEditFragment, "this$0");
                final Fleet fleet = fleetEditFragment.fleet;
                // The fleet is read again from the fragment at each use and must be set by now;
                // throwUninitialized is expected to throw, and the throw after it only ends the
                // branch.
                if (fleet == null) {
                    NullChecks.throwUninitialized("fleet");
                    throw null;
                }
                // A fleet cannot be saved without a photo. A localized toast is shown instead and
                // nothing is written.
                if (fleet.getImageContent() == null) {
                    final FragmentActivity requireActivity = fleetEditFragment.requireActivity();
                    final FragmentActivity activity = (FragmentActivity)requireActivity;
                    final EvsViewModel messageViewModel = fleetEditFragment.getViewModel();
                    final String localizedString = ViewBindings2.getLocalizedString(messageViewModel.context, "editFleet_pleaseInsertPhoto", messageViewModel.database.getUserId());
                    // n is always 1, so an empty localized text sets empty, and the toast then
                    // gets null instead of "".
                    if (localizedString.length() == 0) {
                        empty = (n != 0);
                    }
                    String s = localizedString;
                    if (empty) {
                        s = null;
                    }
                    if (activity != null) {
                        DialogUtils.INSTANCE.showToast(activity, s);
                    }
                    return;
                }
                final Fleet fleet2 = fleetEditFragment.fleet;
                if (fleet2 == null) {
                    NullChecks.throwUninitialized("fleet");
                    throw null;
                }
                final CardViewBinding binding = fleetEditFragment.binding;
                NullChecks.checkNotNull(binding);
                final MyEditText licenceView = (MyEditText) binding.licenceView;
                // The name comes from the licence field before the update is launched, so the
                // update carries the edited text.
                fleet2.setName(licenceView.getInputText());
                final EvsViewModel viewModel = fleetEditFragment.getViewModel();
                final Fleet fleet3 = fleetEditFragment.fleet;
                if (fleet3 == null) {
                    NullChecks.throwUninitialized("fleet");
                    throw null;
                }
                Objects.requireNonNull(viewModel);
                // The update runs in the view model's scope and the follow-up in the fragment's
                // lifecycle scope. The two launches are made one after the other with no wait
                // between them.
                FleetEditFragmentExtensions.launch(ViewModelScopes.getViewModelScope(viewModel), null, new UpdateFleetContinuation(viewModel, fleet3, null), 3);
                FleetEditFragmentExtensions.launch(ViewBindings2.getLifecycleScope(fleetEditFragment), null, new FleetEditContinuation(fleetEditFragment, null), 3);
                return;
            }
            case 0: {
                final FleetEditFragment fleetEditFragment2 = this.fragment;
                final int default_REQUEST_CODE2 = FleetEditFragment.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameterNotNull(fleetEditFragment2, "this$0");
                // Opens the system details page for this app. If there is no context, packageName
                // stays null and the URI becomes "package:null".
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final StringBuilder append = StringBuilderUtils.newBuilder("package:");
                final Context context = fleetEditFragment2.getContext();
                if (context != null) {
                    final Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                intent.setData(Uri.parse(append.append(packageName).toString()));
                // Request code is n, which is 1.
                fleetEditFragment2.startActivityForResult(intent, n);
                return;
            }
            case 2: {
                final FleetEditFragment fleetEditFragment3 = this.fragment;
                final int default_REQUEST_CODE3 = FleetEditFragment.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameterNotNull(fleetEditFragment3, "this$0");
                // buildIntent may return null, and then the camera is not started.
                final Intent buildIntent = FleetEditFragmentExtensions.buildIntent(fleetEditFragment3, fleetEditFragment3.permissionLauncher);
                if (buildIntent != null) {
                    fleetEditFragment3.cameraLauncher.a(buildIntent);
                }
                return;
            }
            case 1: {
                final FleetEditFragment fleetEditFragment4 = this.fragment;
                final int default_REQUEST_CODE4 = FleetEditFragment.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameterNotNull(fleetEditFragment4, "this$0");
                // Nothing happens when the fragment is detached. A dispatcher failure is reported
                // rather than thrown.
                final FragmentActivity activity2 = fleetEditFragment4.getActivity();
                if (activity2 == null) {
                    return;
                }
                try {
                    final OnBackPressedDispatcher onBackPressedDispatcher = activity2.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.b();
                    }
                }
                catch (Exception ex) {
                    ErrorReporter.getInstance().reportException(ex);
                }
            }
        }
    }
}
