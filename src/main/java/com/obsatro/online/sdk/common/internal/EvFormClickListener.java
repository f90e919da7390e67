package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.api.model.Ev;
import com.tallerio.api.model.EvInfo;
import com.tallerio.api.model.Fleet;
import com.tallerio.evs.EvsViewModel;

import java.util.Objects;

/**
 * Click handler for the EV form; which branch runs is fixed at construction by action.
 */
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
      case 0: {
         Fragment fragment = this.owner;
         ComponentActivity activity = fragment.getActivity();
         // A detached fragment has no activity, so the back click then does nothing.
         if (activity != null) {
            // Failures while dispatching back are recorded with ErrorReporter and swallowed, so
            // the click never throws.
            try {
               OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.b();
               }
            } catch (Exception e) {
               ErrorReporter.getInstance().recordException(e);
            }
         }
         return;
      }
      default: {
         AddEvFragment fragment = this.owner;
         Ev ev = fragment.ev;
         ev.setModel(ev.getSelectedModel());
         fragment.ev.setName(fragment.binding.nameInput.getInputText());
         // A changed licence plate resets battery capacity to 0.0; Objects.equals treats two nulls
         // as unchanged.
         if (!Objects.equals(fragment.initialLicensePlate, fragment.ev.getLicensePlate())) {
            EvInfo info = fragment.ev.getInfo();
            if (info != null) {
               info.setBatteryCapacity(0.0);
            }
         }
         // A state equal to the translated "evs_present" text is stored as null.
         if (Objects.equals(fragment.ev.getState(), fragment.getTranslation("evs_present"))) {
            fragment.ev.setState(null);
         }
         fragment.ev.setCountryCode(fragment.binding.countryCodePicker.getSelectedCountryNameCode());
         fragment.ev.setDetails(fragment.binding.detailsInput.getSelectedText());
         // A null plate is saved as an empty string.
         if (fragment.ev.getLicensePlate() == null) {
            fragment.ev.setLicensePlate("");
         }
         if (fragment.ev.getFleet() == null) {
            // the EV has no fleet yet, so the default fleet is created first
            EvsViewModel model = fragment.getViewModel();
            Fleet fleet = new Fleet(null, fragment.getTranslation("myEvs_tabMyEvs_myCars"));
            // Fleet creation runs in the view model's scope, and the wait for it runs in the
            // fragment's lifecycle scope.
            Coroutines.launch(ViewModelScopes.viewModelScope(model), null, new CreateFleetCoroutine(model, fleet, null), 3);
            Coroutines.launch(BundleUtils.getLifecycleScope(fragment), null, new AwaitFleetCreationCoroutine(fragment, null), 3);
         } else if (fragment.ev.getId() == null) {
            fragment.addEv();
         } else {
            EvsViewModel model = fragment.getViewModel();
            Ev current = fragment.ev;
            Coroutines.launch(ViewModelScopes.viewModelScope(model), null, new UpdateEvCoroutine(model, current, null), 3);
            Coroutines.launch(BundleUtils.getLifecycleScope(fragment), null, new AwaitEvUpdateCoroutine(fragment, null), 3);
         }
         return;
      }
      }
   }
}
