/*
 * Handles every click on the add/edit charger form, with the action code given at construction
 * choosing what happens: 0 opens address selection once coarse location permission is held, 1
 * performs a back press, 2 saves the form, 3 opens this app's system settings page, 4 toggles the
 * vehicle list, and any other code toggles the parking-type list. Every branch works on the owning
 * fragment's shared state: its charger, view binding, photo adapter, permission launcher and view
 * model. Saving writes the form values into fragment.charger, then starts a create or update job
 * in the view model and a follow-up coroutine in the fragment's lifecycle scope.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallerio.api.model.Address;
import com.tallerio.api.model.Charger;
import com.tallerio.api.model.LatLng;
import com.tallerio.api.model.VehicleType;
import com.tallerio.components.HorizontalSelectItems;
import com.tallerio.components.MyEditText;
import com.tallerio.gocharge.R;
import com.tallerio.mychargers.MyChargersViewModel;
import com.tallerio.objects.GenericDictionary;
import com.tallerio.room.itemaddress.ItemAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class AddEditChargerClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Checked for null at the start of each branch, so a null owner fails before any work is done.
     */
    public final AddEditChargerFragment owner;

    public AddEditChargerClickListener(AddEditChargerFragment addEditChargerFragment, int action) {
        this.action = action;
        this.owner = addEditChargerFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Address picking needs coarse location permission first. With no attached activity
        // nothing happens. If the permission is missing, the request is launched (when a launcher
        // exists) and this click ends there, so the address screen opens only on a later click
        // once the permission is held.
        if (action == 0) {
            AddEditChargerFragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            FragmentActivity activity = fragment.getActivity();
            PermissionLauncher<String> mPermissionsLauncher = fragment.locationPermissionLauncher;
            boolean granted;
            if (activity != null) {
                // A result of 0 from checkSelfPermission is taken as granted.
                if (ContextCompatHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    granted = true;
                } else {
                    if (mPermissionsLauncher != null) {
                        mPermissionsLauncher.launch("android.permission.ACCESS_COARSE_LOCATION");
                    }
                    granted = false;
                }
            } else {
                granted = false;
            }
            if (granted) {
                fragment.prepareAddressSelection();
                // The listener is registered under "requestAddress" before the address fragment is
                // shown, so a result posted under that key reaches AddressSelectedListener.
                FragmentResultHelper.setFragmentResultListener(fragment, "requestAddress", new AddressSelectedListener(fragment));
                FragmentActivity requireActivity = fragment.requireActivity();
                Charger charger = fragment.charger;
                Address address = charger != null ? charger.getAddress() : null;
                EvDataConverter evDataConverter = EvDataConverter.INSTANCE;
                Charger charger2 = fragment.charger;
                // Charger coordinates go through two conversions: first to the API LatLng, then to
                // the map LatLng whose latitude and longitude seed the new item. With no charger,
                // both stay null.
                LatLng coordinates = evDataConverter.toLatLng(charger2 != null ? charger2.getCoordinates() : null);
                Fragment addAddressFragment2 = new AddAddressFragment2();
                Pair2[] arguments = new Pair2[1];
                com.obsatro.online.sdk.common.location.LatLng mapCoordinates = evDataConverter.toMapLatLng(coordinates);
                // Each opening gets a fresh random id for the ItemAddress.
                String id = UUID.randomUUID().toString();
                NullSafety.checkExpressionNotNull(id, "randomUUID().toString()");
                Double latitude = mapCoordinates != null ? Double.valueOf(mapCoordinates.getLatitude()) : null;
                Double longitude = mapCoordinates != null ? Double.valueOf(mapCoordinates.getLongitude()) : null;
                // Only the id, latitude, longitude and the charger's current address are filled;
                // the other fields are null.
                ItemAddress itemAddress = new ItemAddress(id, null, null, latitude, longitude, null, address);
                arguments[0] = new Pair2<>("addressItem", itemAddress);
                addAddressFragment2.setArguments(ViewBindings2.bundleOf(arguments));
                if (requireActivity != null) {
                    FragmentManager fragmentManager = requireActivity.getSupportFragmentManager();
                    BackStackRecord transaction = null;
                    if (fragmentManager != null) {
                        transaction = new BackStackRecord(fragmentManager);
                    }
                    if (transaction != null) {
                        // Enter/exit and pop-enter/pop-exit animations, so going back reverses the
                        // slide.
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.doAddOp(R.id.nav_host_fragment, addAddressFragment2, addAddressFragment2.toString(), 1);
                        // Added to the back stack so a back press removes the address fragment
                        // again.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            }
        } else if (action == 1) {
            Fragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                try {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
            }
        } else if (action == 2) {
            AddEditChargerFragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            Charger charger = fragment.charger;
            // The name is copied from the input only when the charger's status is not "007"; with
            // that status the stored name is kept.
            if (!NullSafety.areEqual(charger != null ? charger.getStatus() : null, "007")) {
                Charger charger3 = fragment.charger;
                if (charger3 != null) {
                    AddEditChargerBinding binding = fragment.binding;
                    NullSafety.checkNotNull(binding);
                    charger3.setName(((MyEditText) binding.nameInput).getValue());
                }
            }
            Charger charger4 = fragment.charger;
            if (charger4 != null) {
                AddEditChargerBinding binding = fragment.binding;
                NullSafety.checkNotNull(binding);
                charger4.setInfo(((MyEditText) binding.infoInput).getValue());
            }
            Charger charger5 = fragment.charger;
            if (charger5 != null) {
                AddEditChargerBinding binding = fragment.binding;
                NullSafety.checkNotNull(binding);
                GenericDictionary amenitySelected = ((HorizontalSelectItems) binding.horizontalItemsParkingType).getSelectedItem();
                // Stores the selected parking item's code, or null when nothing is selected.
                charger5.setParkingType(amenitySelected != null ? amenitySelected.getCode() : null);
            }
            Charger charger6 = fragment.charger;
            if (charger6 != null) {
                // The list is replaced with an empty one and refilled from the current selection,
                // so deselected vehicle types are dropped; two selected items yield exactly two
                // VehicleType entries.
                charger6.setVehicleTypes(new ArrayList<>());
            }
            AddEditChargerBinding vehiclesBinding = fragment.binding;
            NullSafety.checkNotNull(vehiclesBinding);
            // If any vehicle is selected, the charger must be non-null, or checkNotNull on its
            // vehicle list fails.
            for (GenericDictionary next : ((HorizontalSelectItems) vehiclesBinding.horizontalItemsVehicles).getSelectedItems()) {
                Charger charger7 = fragment.charger;
                List<VehicleType> vehicleTypes = charger7 != null ? charger7.getVehicleTypes() : null;
                NullSafety.checkNotNull(vehicleTypes);
                vehicleTypes.add(new VehicleType(next.getCode()));
            }
            Charger charger8 = fragment.charger;
            if (charger8 != null) {
                AddEditChargerBinding binding = fragment.binding;
                NullSafety.checkNotNull(binding);
                charger8.setDescription(((MyEditText) binding.descriptionInput).getValue());
            }
            Charger charger9 = fragment.charger;
            if (charger9 != null) {
                ItemAdapter itemAdapter = fragment.photoAdapter;
                if (itemAdapter != null) {
                    // The last element of the list built from the adapter items is removed before
                    // mapping, so an adapter with 4 items produces 3 images.
                    List photos = CollectionUtils3.toMutableList(itemAdapter.items);
                    Object last = CollectionUtils3.last(photos);
                    ((ArrayList) photos).remove(last);
                    charger9.setImageContent(PhotoListMapper.toImages(photos));
                } else {
                    // A null photo adapter aborts the save with an uninitialized-property error
                    // naming "adapterPhotos".
                    NullSafety.throwUninitialized("adapterPhotos");
                    throw null;
                }
            }
            Charger charger10 = fragment.charger;
            if (charger10 != null) {
                ItemAdapter itemAdapter2 = fragment.photoAdapter;
                if (itemAdapter2 != null) {
                    // The default image is the adapter's selected index as text; index 2 becomes
                    // "2".
                    charger10.setDefaultImage(String.valueOf(itemAdapter2.selectedIndex));
                } else {
                    NullSafety.throwUninitialized("adapterPhotos");
                    throw null;
                }
            }
            Charger charger11 = fragment.charger;
            if (charger11 != null) {
                AddEditChargerBinding binding = fragment.binding;
                NullSafety.checkNotNull(binding);
                charger11.setActive(((SwitchCompat) binding.activeSwitch).isChecked());
            }
            Charger charger12 = fragment.charger;
            if (charger12 != null) {
                // referenceId is cleared here and set again below only on the update path, so a
                // create never carries one.
                charger12.setReferenceId(null);
            }
            Charger charger13 = fragment.charger;
            // A charger without an id is new and takes the create path. An existing id, such as
            // "abc", is copied into referenceId and the update path runs instead.
            if (!((charger13 != null ? charger13.getId() : null) != null)) {
                MyChargersViewModel viewModel = fragment.getViewModel();
                Charger newCharger = fragment.charger;
                Objects.requireNonNull(viewModel);
                if (newCharger != null) {
                    // The view-model job runs in viewModelScope and is skipped when there is no
                    // charger. The fragment-scoped coroutine below is launched either way.
                    CoroutineLauncher.launch(FragmentResultHelper.viewModelScope(viewModel), null, new CreateChargerJob(viewModel, newCharger, null), 3);
                }
                CoroutineLauncher.launch(ViewBindings2.lifecycleScope(fragment), null, new CreateChargerCoroutine(fragment, null), 3);
                // Returning here keeps the update path below from also running.
                return;
            }
            Charger charger14 = fragment.charger;
            if (charger14 != null) {
                charger14.setReferenceId(charger14.getId());
            }
            MyChargersViewModel viewModel = fragment.getViewModel();
            Charger updateCharger = fragment.charger;
            Objects.requireNonNull(viewModel);
            if (updateCharger != null) {
                CoroutineLauncher.launch(FragmentResultHelper.viewModelScope(viewModel), null, new UpdateChargerJob(viewModel, updateCharger, null), 3);
            }
            CoroutineLauncher.launch(ViewBindings2.lifecycleScope(fragment), null, new UpdateChargerCoroutine(fragment, null), 3);
        } else if (action == 3) {
            AddEditChargerFragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            StringBuilder sb = StringBuilders.startWith("package:");
            Context context = fragment.getContext();
            String packageName = null;
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    packageName = applicationContext.getPackageName();
                }
            }
            sb.append(packageName);
            intent.setData(Uri.parse(sb.toString()));
            fragment.startActivityForResult(intent, 1);
        } else if (action == 4) {
            AddEditChargerFragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            AddEditChargerBinding binding = fragment.binding;
            NullSafety.checkNotNull(binding);
            HorizontalSelectItems horizontalSelectItems = (HorizontalSelectItems) binding.horizontalItemsVehicles;
            NullSafety.checkExpressionNotNull(horizontalSelectItems, "binding.horizontalItemsVehicles");
            AddEditChargerBinding arrowBinding = fragment.binding;
            NullSafety.checkNotNull(arrowBinding);
            ImageView imageView = arrowBinding.arrowVehiclesIv;
            NullSafety.checkExpressionNotNull(imageView, "binding.arrowVehiclesIv");
            fragment.toggleArrow(horizontalSelectItems, imageView);
        } else {
            AddEditChargerFragment fragment = this.owner;
            NullSafety.checkParameterNotNull(fragment, "this$0");
            AddEditChargerBinding binding = fragment.binding;
            NullSafety.checkNotNull(binding);
            HorizontalSelectItems horizontalSelectItems2 = (HorizontalSelectItems) binding.horizontalItemsParkingType;
            NullSafety.checkExpressionNotNull(horizontalSelectItems2, "binding.horizontalItemsParkingType");
            AddEditChargerBinding arrowBinding = fragment.binding;
            NullSafety.checkNotNull(arrowBinding);
            ImageView imageView2 = arrowBinding.arrowParkingIv;
            NullSafety.checkExpressionNotNull(imageView2, "binding.arrowParkingIv");
            fragment.toggleArrow(horizontalSelectItems2, imageView2);
        }
    }
}
