/*
 * Handles clicks for several controls of the QR code station fragment, choosing the action from
 * the code fixed at construction. Code 0 sends a back press through the host activity, code 1
 * turns the flash off and pushes IdNumberConnectionFragment onto the back stack with slide
 * animations, and code 2 toggles the flash. Every other code opens the system settings details
 * page for this app. Every action works on the owning fragment it holds.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallerio.chargingsession.chargerqrcode.QRCodeReaderConnectionStationFragment;
import com.tallerio.gocharge.R;

public final class StationClickListener implements View.OnClickListener {

    /**
     * 0, 1 and 2 select specific actions; any other value, negative ones included, reaches the
     * default branch.
     */
    public final int actionType;
    public final QRCodeReaderConnectionStationFragment owner;

    public StationClickListener(QRCodeReaderConnectionStationFragment qRCodeReaderConnectionStationFragment, int i) {
        this.actionType = i;
        this.owner = qRCodeReaderConnectionStationFragment;
    }

    @Override
    public final void onClick(View view) {
        String string = null;
        int i = this.actionType;
        QRCodeReaderConnectionStationFragment stationFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = QRCodeReaderConnectionStationFragment.DEFAULT_FLAG;
                // Null when the fragment is detached, in which case the click does nothing.
                ComponentActivity activity = stationFragment.getActivity();
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception exception) {
                        // A failed back dispatch leaves the screen as it is.
                    }
                }
                return;
            case 1:
                int i3 = QRCodeReaderConnectionStationFragment.DEFAULT_FLAG;
                // Switches the flash off before the new fragment is shown over the scanner.
                stationFragment.setFlashEnabled(false);
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // rather than returning null.
                FragmentActivity host = stationFragment.requireActivity();
                Fragment fragment = new IdNumberConnectionFragment();
                FragmentManager fragmentManager;
                androidx.fragment.app.FragmentTransaction mAppCompatDelegate;
                if (host != null && (fragmentManager = host.getSupportFragmentManager()) != null) {
                    mAppCompatDelegate = fragmentManager.beginTransaction();
                } else {
                    mAppCompatDelegate = null;
                }
                if (mAppCompatDelegate != null) {
                    // Sets the enter and exit animations, then the pair that plays when this entry
                    // is popped from the back stack.
                    mAppCompatDelegate.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    // add rather than replace keeps the scanner fragment underneath; the new
                    // fragment's toString is its tag.
                    mAppCompatDelegate.add(R.id.nav_host_fragment, fragment, fragment.toString());
                    // Lets a later back press, such as action 0, pop the new fragment and play the
                    // reverse slides.
                    mAppCompatDelegate.addToBackStack(null);
                    // commit is asynchronous and throws IllegalStateException if the host has
                    // already saved its state.
                    mAppCompatDelegate.commit();
                }
                return;
            case 2:
                int i4 = QRCodeReaderConnectionStationFragment.DEFAULT_FLAG;
                // Inverts the current flash state: off becomes on, on becomes off.
                if (!stationFragment.getFlashOn()) {
                    stationFragment.setFlashEnabled(true);
                } else {
                    stationFragment.setFlashEnabled(false);
                }
                return;
            default:
                int i5 = QRCodeReaderConnectionStationFragment.DEFAULT_FLAG;
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                StringBuilder stringBuilder = new StringBuilder("package:");
                // If the context or its application context is null, string stays null and append
                // writes "null", giving package:null.
                Context context = stationFragment.getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        string = applicationContext.getPackageName();
                    }
                }
                // With package name x.y the data URI becomes package:x.y, which points the
                // settings screen at that app.
                intent.setData(Uri.parse(stringBuilder.append(string).toString()));
                // Request code 1 identifies this launch when the result comes back to the
                // fragment.
                stationFragment.startActivityForResult(intent, 1);
                return;
        }
    }
}
