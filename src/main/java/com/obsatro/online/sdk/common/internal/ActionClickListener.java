/*
 * Handles one click on the fleet-editing screen, choosing from four behaviours of the shared
 * EditFleetFragment by the fixed actionId. The fragment supplies the fleet being edited, the view
 * binding, the view model and the permission and camera launchers. The save path reads and writes
 * the fragment's fleet, then starts an update coroutine in the view model's scope and a follow-up
 * coroutine in the fragment's lifecycle scope. The other branches only start activities or
 * dispatch a back press.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import com.tallerio.api.model.Fleet;
import com.tallerio.components.MyEditText;
import com.tallerio.evs.EvsViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so one instance always performs the same action.
     */
    public final int actionId;
    public final EditFleetFragment fragment;

    public ActionClickListener(final EditFleetFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String packageName = null;
        final int actionId = this.actionId;
        // n is 1 and serves twice: as the true value of the empty flag and as the request code for
        // the settings screen.
        final int n = 1;
        boolean empty = false;
        // 0: app settings, 1: back, 2: camera, anything else: save the fleet
        switch (actionId) {
            default: {
                final EditFleetFragment fleetEditFragment = this.fragment;
                final int default_REQUEST_CODE = EditFleetFragment.DEFAULT_REQUEST_CODE;
                // Throws NullPointerException when the fragment is null, before any fragment state
                // is touched.
                Intrinsics.checkNotNullParameter(fleetEditFragment, "this$0");
                final Fleet fleet = fleetEditFragment.fleet;
                // A null fleet means it was never initialised; the call throws, so the following
                // throw null is never reached.
                if (fleet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fleet");
                    throw null;
                }
                // A photo is required, so without image content only a toast is shown and nothing
                // is saved.
                if (fleet.getImageContent() == null) {
                    final FragmentActivity requireActivity = fleetEditFragment.requireActivity();
                    final FragmentActivity activity = requireActivity;
                    final EvsViewModel messageViewModel = fleetEditFragment.getViewModel();
                    final String localizedString = BundleUtils.getLocalizedString(messageViewModel.getContext(), "editFleet_pleaseInsertPhoto", messageViewModel.getUserId());
                    // An empty lookup result becomes null, so the toast gets null instead of "":
                    // for "" the length is 0, empty becomes true and s is set to null.
                    if (localizedString.length() == 0) {
                        empty = (n != 0);
                    }
                    String s = localizedString;
                    if (empty) {
                        s = null;
                    }
                    if (activity != null) {
                        Analytics.INSTANCE.showToast(activity, s);
                    }
                    return;
                }
                // The fleet field is read and checked again at each use rather than kept in one
                // local.
                final Fleet fleet2 = fleetEditFragment.fleet;
                if (fleet2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fleet");
                    throw null;
                }
                final CardViewBinding binding = fleetEditFragment.binding;
                // Throws if the binding is gone, so saving needs a live view.
                Intrinsics.checkNotNull(binding);
                final MyEditText licenceView = (MyEditText) binding.licenceView;
                // The licence field's text overwrites the fleet name before the update is
                // launched.
                fleet2.setName(licenceView.getInputText());
                final EvsViewModel viewModel = fleetEditFragment.getViewModel();
                final Fleet fleet3 = fleetEditFragment.fleet;
                if (fleet3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fleet");
                    throw null;
                }
                Objects.requireNonNull(viewModel);
                // The update runs in the view model's scope while FleetEditContinuation runs in
                // the fragment's lifecycle scope; they are launched separately and nothing here
                // makes the second wait for the first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFleetContinuation(viewModel, fleet3));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fleetEditFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FleetEditContinuation(fleetEditFragment));
                return;
            }
            case 0: {
                final EditFleetFragment fleetEditFragment2 = this.fragment;
                final int default_REQUEST_CODE2 = EditFleetFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fleetEditFragment2, "this$0");
                // Opens the system details screen for the URI "package:" followed by the
                // application's package name.
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final StringBuilder append = new StringBuilder("package:");
                final Context context = fleetEditFragment2.getContext();
                if (context != null) {
                    final Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                intent.setData(Uri.parse(append.append(packageName).toString()));
                // Request code 1 identifies this launch when its result comes back to the
                // fragment.
                fleetEditFragment2.startActivityForResult(intent, n);
                return;
            }
            case 2: {
                final EditFleetFragment fleetEditFragment3 = this.fragment;
                final int default_REQUEST_CODE3 = EditFleetFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fleetEditFragment3, "this$0");
                // The camera launcher runs only if buildIntent returns an intent; a null result
                // ends the click with no effect.
                final Intent buildIntent = FleetEditFragmentExtensions.buildIntent(fleetEditFragment3, fleetEditFragment3.permissionLauncher);
                if (buildIntent != null) {
                    fleetEditFragment3.cameraLauncher.launch(buildIntent);
                }
                return;
            }
            case 1: {
                final EditFleetFragment fleetEditFragment4 = this.fragment;
                final int default_REQUEST_CODE4 = EditFleetFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fleetEditFragment4, "this$0");
                // A detached fragment has no activity, and the click then does nothing.
                final FragmentActivity activity2 = fleetEditFragment4.getActivity();
                if (activity2 == null) {
                    return;
                }
                // Any exception from the back dispatch is recorded with Crashlytics instead of
                // escaping from the click handler.
                try {
                    final OnBackPressedDispatcher onBackPressedDispatcher = activity2.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                catch (Exception ex) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }
}
