/*
 * Handles the two buttons of the add-EV form in AddEvFragment, chosen by the action code given at
 * construction. Code 0 asks the host activity to go back. Any other code copies the plate and
 * country from the form into the fragment's Ev and then creates a fleet, adds the EV or updates
 * it.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.api.model.Ev;
import com.tallerio.api.model.Fleet;

public final class EvFormClickListener implements View.OnClickListener {
   // 0 navigates back, any other value saves the EV
   public final int action;
   public final AddEvFragment owner;

   public EvFormClickListener(AddEvFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      // A fragment that is not attached has no activity, so nothing happens.
      case 0: {
         Fragment fragment = this.owner;
         ComponentActivity activity = fragment.getActivity();
         if (activity != null) {
            // Exceptions from the back dispatch are sent to Crashlytics instead of crashing the
            // click.
            try {
               OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            } catch (Exception e) {
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
         }
         return;
      }
      default: {
         AddEvFragment fragment = this.owner;
         Ev ev = fragment.ev;
         ev.setLicensePlate(fragment.binding.licensePlateInput.getInputText());
         ev.setCountry(fragment.binding.countryCodePicker.getSelectedCountryNameCode());
         // A null plate is stored as an empty string, so the Ev always carries a non-null plate.
         if (ev.getLicensePlate() == null) {
            ev.setLicensePlate("");
         }
         // The order matters: a missing fleet id is handled before the EV id is looked at, so a
         // new EV with no fleet goes through createFleetFirst. Otherwise a null EV id means add
         // and an existing id means update.
         if (ev.getFleetId() == null) {
            // the EV has no fleet yet, so the default fleet is created first
            fragment.createFleetFirst(new Fleet(null, fragment.getTranslation("myEvs_tabMyEvs_myCars"), null, null));
         } else if (ev.getId() == null) {
            fragment.addEv();
         } else {
            fragment.updateEv();
         }
         return;
      }
      }
   }
}
