/*
 * Shows or clears the error on a TextInputLayout as its field gains or loses focus. The validation
 * result comes from the input data that the host's component holds. Gaining focus always clears
 * the error. Losing focus sets the localized message only when the result is Invalid, and
 * otherwise leaves the current error untouched.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class InputFocusListener implements View.OnFocusChangeListener {
   public final InputFieldHost host;
   public final TextInputLayout layout;

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      InputFieldHost host = this.host;
      TextInputLayout layout = this.layout;
      InputData inputData = (InputData)((InputComponent)host.getComponent()).getInputData();
      ValidatedField field;
      ValidationResult validation;
      // Missing input data or a missing field gives a null validation, so losing focus then shows
      // no error.
      if (inputData != null && (field = inputData.field) != null) {
         validation = field.validation;
      } else {
         validation = null;
      }

      if (hasFocus) {
         layout.setError(null);
      } else if (inputData != null && validation instanceof ValidationResult.Invalid) {
         layout.setError(host.localizedContext.getString(((ValidationResult.Invalid)validation).messageResId));
      }

   }

   public InputFocusListener(InputFieldHost host, TextInputLayout layout) {
      this.host = host;
      this.layout = layout;
   }
}
