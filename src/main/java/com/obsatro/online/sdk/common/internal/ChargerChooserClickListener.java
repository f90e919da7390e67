/*
 * Click handler for the charger chooser screen whose kind picks the action: kind 0 closes the
 * activity, and any other kind pushes the map chooser fragment into the activity's navigation
 * container with a back-stack entry.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerio.comparator.chargerchooser.ChargerChooserActivity;
import com.tallerio.gocharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChargerChooserClickListener implements View.OnClickListener {
    public final int kind;
    public final ChargerChooserActivity activity;

    public ChargerChooserClickListener(ChargerChooserActivity chargerChooserActivity, int i) {
        this.kind = i;
        this.activity = chargerChooserActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind is fixed at construction, so one instance always performs the same action.
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                int i = ChargerChooserActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // finish ends the whole chooser activity, not just a fragment inside it.
                activity.finish();
                return;
            default:
                // Opens the map chooser unless it is already shown.
                ChargerChooserActivity host = this.activity;
                int i2 = ChargerChooserActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The fragment is built before the tag check and is simply dropped when one is
                // already present.
                Fragment chargerFragment = new ChargerFragment();
                chargerFragment.setArguments(null);
                // The tag lookup stops repeated taps from stacking several copies of the chooser.
                if (host.getSupportFragmentManager().findFragmentByTag("MapChooserFragment") == null) {
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment, chargerFragment, "MapChooserFragment");
                    // Recording the transaction lets the back button remove the chooser and return
                    // to the screen beneath it.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                }
                return;
        }
    }
}
