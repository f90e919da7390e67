/*
 * Click handler for the map picker's buttons, with the action fixed by actionId at construction.
 * Either branch closes the picker by triggering the host activity's back-press dispatcher; the
 * non-zero branch first reads the camera's focus position from the fragment's map and publishes it
 * as a Location in a fragment result under "MapPikerFragment_REQUEST_KEY", bundled under the key
 * "var1", so a fragment listening for that key can collect it.
 */
package com.obsatro.online.sdk.common.internal;

import android.location.Location;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.location.MapPikerFragment;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.TomtomMap;
import com.obsatro.online.sdk.map.UiSettings;

public final class MapPickerClickListener implements View.OnClickListener {
    public final int actionId;
    public final MapPikerFragment fragment;

    public MapPickerClickListener(MapPikerFragment mapPikerFragment, int i) {
        this.actionId = i;
        this.fragment = mapPikerFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the picker; any other id first returns the map's focus position.
        switch (this.actionId) {
            case 0: {
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click then does nothing further.
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        // Failures while navigating back are reported to CrashReporter instead of
                        // crashing the click.
                        CrashReporter.getInstance().recordException(e);
                    }
                }
                return;
            }
            default: {
                MapPikerFragment fragment = this.fragment;
                TomtomMap tomtomMap = fragment.tomtomMap;
                // Each link of the map, settings, camera, focus and location chain may be null;
                // any null skips the result, but the picker still closes.
                if (tomtomMap != null) {
                    UiSettings uiSettings = tomtomMap.getUiSettings();
                    if (uiSettings != null) {
                        CameraPosition cameraPosition = uiSettings.getCameraPosition();
                        if (cameraPosition != null) {
                            LatLng focusPosition = cameraPosition.getFocusPosition();
                            if (focusPosition != null) {
                                Location location = focusPosition.toLocation();
                                if (location != null) {
                                    // The result is set before the back press, while the fragment
                                    // is still attached.
                                    FragmentResultHelper.setFragmentResult(fragment, "MapPikerFragment_REQUEST_KEY", ViewBindings2.bundleOf(new KeyValuePair<>("var1", location)));
                                }
                            }
                        }
                    }
                }
                // Same close step as case 0, run whether or not a result was published.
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
                return;
            }
        }
    }
}
