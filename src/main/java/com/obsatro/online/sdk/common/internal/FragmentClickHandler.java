/*
 * Handles clicks for ChargerFragment, where clickAction picks what a tap does. Codes 0 to 2 first
 * hide the details, then recentre on the last known location, fetch a charger, or open location
 * search. Code 3 publishes the selected charger and offers a plug chooser dialog. Any other code
 * opens the charger filter screen.
 */
package com.obsatro.online.sdk.common.internal;

import android.location.Location;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Plug;
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel;
import com.tallerio.gocharge.R;
import com.obsatro.online.sdk.map.LocationSourceExtension;

import java.util.List;

public final class FragmentClickHandler implements View.OnClickListener {
   public final int clickAction;
   public final ChargerFragment fragment;

   @Override
   public final void onClick(View view) {
      switch(this.clickAction) {
      case 0: {
         ChargerFragment fragment = this.fragment;
         fragment.hideDetails();
         Location location = null;
         // Each link in the chain from view model to extension to source to location may be null;
         // a break anywhere means the fragment is told the location is unavailable.
         LocationSourceExtension extension = fragment.getViewModel().getLocationSourceExtension();
         if (extension != null) {
            LocationSource locationSource = extension.getLocationSource();
            if (locationSource != null) {
               location = locationSource.getLastKnownLocation();
            }
         }

         if (location != null) {
            ChargerChooserViewModel model = fragment.getViewModel();
            model.moveCamera(location, 14.0);
            // After the camera move, the same location is converted and stored as the fragment's
            // last location.
            fragment.saveLastLocation(EvDataConverter.INSTANCE.locationToEvLatLng(location));
         } else {
            fragment.onLocationUnavailable();
         }
         break;
      }
      case 1: {
         ChargerFragment fragment = this.fragment;
         fragment.hideDetails();
         fragment.fetchChargerNow(null);
         break;
      }
      case 2: {
         ChargerFragment fragment = this.fragment;
         fragment.hideDetails();
         SearchLocationFragment.Companion.show(fragment.requireActivity());
         break;
      }
      case 3: {
         ChargerFragment fragment = this.fragment;
         // The selected charger is pushed to the view model before the checks below, so it is
         // published even when no dialog opens.
         fragment.getViewModel().getSelectedChargerData().setValue(fragment.getSelectedCharger());
         Charger charger = fragment.getSelectedCharger();
         if (charger != null) {
            List<Plug> plugs = charger.getPlugs();
            // The dialog opens only for a charger with at least one plug, and it receives the
            // charger under the key "var1".
            if (plugs != null && !plugs.isEmpty()) {
               PlugChooserDialogFragment dialog = new PlugChooserDialogFragment();
               dialog.setArguments(BundleKt.bundleOf(new kotlin.Pair<>("var1", charger)));
               FragmentTransaction transaction = null;
               FragmentActivity activity = fragment.getActivity();
               if (activity != null) {
                  FragmentManager manager = activity.getSupportFragmentManager();
                  if (manager != null) {
                     transaction = manager.beginTransaction();
                  }
               }

               // With no activity there is no transaction, and the dialog is skipped without any
               // error.
               if (transaction != null) {
                  dialog.show(transaction, "PlugSelectorDialog");
               }
            }
         }
         break;
      }
      // Covers every code other than 0 to 3; the filter fragment is added over nav_host_fragment
      // rather than replacing it, and it goes on the back stack so Back removes it.
      default: {
         Fragment fragment = this.fragment;
         ChargerFilterFragment filterFragment = new ChargerFilterFragment();
         FragmentManager manager = fragment.getParentFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(R.id.nav_host_fragment, filterFragment, "filterMapFragment");
         transaction.addToBackStack(null);
         transaction.commit();
      }
      }

   }

   public FragmentClickHandler(ChargerFragment fragment, int clickAction) {
      this.clickAction = clickAction;
      this.fragment = fragment;
   }
}
