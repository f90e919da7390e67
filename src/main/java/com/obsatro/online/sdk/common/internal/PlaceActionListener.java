/*
 * Click handler for the place form of AddPlaceInfraFragment; one class serves several views, and
 * the action code given at construction picks what a click does. Code 0 goes back and code 1 opens
 * the camera. Code 2 saves the place, and any other value passes camera and storage permission
 * names to the gallery launcher. Saving reads the name from the fragment's binding, starts a
 * view-model coroutine to update or create the place, and adds a job in the fragment's lifecycle
 * scope.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.tallerio.api.model.Place;
import com.tallerio.components.MyEditText;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.tallerio.mychargers.MyChargersViewModel;

public final class PlaceActionListener implements View.OnClickListener {
    /**
     * Fixed per instance; selects the switch branch in onClick.
     */
    public final int action;
    public final AddPlaceInfraFragment fragment;

    public PlaceActionListener(AddPlaceInfraFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AddPlaceInfraFragment fragment = (AddPlaceInfraFragment) this.fragment;
                int defaultIndex = AddPlaceInfraFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        // Back navigation goes through the dispatcher so registered back callbacks
                        // run; any exception is reported instead of escaping the click.
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception error) {
                        ErrorReporter.getInstance().report(error);
                    }
                }
                return;
            }

            case 1: {
                AddPlaceInfraFragment fragment = (AddPlaceInfraFragment) this.fragment;
                int defaultIndex = AddPlaceInfraFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The helper receives the permission launcher and may return null, in which case
                // nothing is launched.
                Intent intent = AppUtils.createCameraIntent(fragment, fragment.permissionLauncher);
                if (intent != null) {
                    fragment.cameraLauncher.launch(intent);
                }
                return;
            }

            case 2: {
                AddPlaceInfraFragment fragment = (AddPlaceInfraFragment) this.fragment;
                int defaultIndex = AddPlaceInfraFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The place must already be set; otherwise the uninitialized-property exception is
                // thrown and the save stops.
                if (fragment.place == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("place");
                    throw null;
                }
                // The binding is required here, and checkNotNull throws if it is null.
                AddEditPlaceInfraFragmentBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The typed name is written to the place before the branch, so both update and
                // create use it.
                fragment.place.setName(((MyEditText) binding.nameEditText)
                        .getInputText());
                // A place with an id is updated; without one it is created.
                if (fragment.place.getId() != null) {
                    MyChargersViewModel viewModel = fragment.getViewModel();
                    // The update sends a new Place built from id, name and image content rather
                    // than the edited object itself.
                    Place place = new Place(fragment.place.getId(), fragment.place.getName(), fragment.place.getImageContent());
                    AppUtils.launch(ViewModelHelpers.getViewModelScope(viewModel), null, new UpdatePlaceCoroutine(viewModel, place, null), 3);
                    AppUtils.launch(ViewBindings2.getLifecycleScope(fragment), null, new UpdatePlaceInfraJob(fragment, null), 3);
                    return;
                }
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // Creating needs a logged-in user. Otherwise the user gets a toast and the account
                // creation screen, and nothing is saved.
                boolean loginRequired = !fragment.getViewModel().isLoggedIn();
                if (loginRequired) {
                    DialogUtils.INSTANCE.showToast(activity, ViewBindings2.getLocalizedString(activity, "error_functionalityRequiresLogin", null));
                    CreateAccountActivity.Companion companion = CreateAccountActivity.Companion;
                    Intent intent = new Intent(activity, CreateAccountActivity.class);
                    intent.addFlags(131072);
                    activity.startActivity(intent);
                }
                if (!loginRequired) {
                    MyChargersViewModel viewModel = fragment.getViewModel();
                    // Creation passes the edited place object itself to the coroutine.
                    AppUtils.launch(ViewModelHelpers.getViewModelScope(viewModel), null, new CreatePlaceCoroutine(viewModel, fragment.place, null), 3);
                    AppUtils.launch(ViewBindings2.getLifecycleScope(fragment), null, new CreatePlaceInfraCoroutine(fragment, null), 3);
                    return;
                }
                return;
            }

            default: {
                AddPlaceInfraFragment fragment = (AddPlaceInfraFragment) this.fragment;
                int defaultIndex = AddPlaceInfraFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any action other than 0, 1 and 2 lands here.
                fragment.galleryLauncher.launch(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                return;
            }
        }
    }
}
