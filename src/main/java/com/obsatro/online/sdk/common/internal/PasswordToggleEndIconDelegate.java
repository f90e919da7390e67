/*
 * End-icon delegate for a text field that toggles password masking. It remembers the EditText
 * handed to m, reports the eye drawable or a caller-supplied one together with a content
 * description as the icon, and exposes a click listener built around itself. m and b both call q
 * after the field is set or the delegate is bound.
 */
package com.obsatro.online.sdk.common.internal;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.tallerio.gocharge.R;

public final class PasswordToggleEndIconDelegate extends od1 {
    public EditText editText;
    public int iconResId = R.drawable.design_password_eye;
    public final ActionClickListener3 toggleListener = new ActionClickListener3(this, 18);

    public PasswordToggleEndIconDelegate(com.google.android.material.textfield.a endIconLayout, int i) {
        super(endIconLayout);
        // Zero keeps the default eye drawable.
        if (i != 0) {
            this.iconResId = i;
        }
    }

    @Override
    public boolean l() {
        EditText editText = this.editText;
        // True when no field is attached yet or the field is unmasked; only a
        // PasswordTransformationMethod counts as masked.
        return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public void m(EditText editText) {
        this.editText = editText;
        q();
    }

    @Override
    public void r() {
        EditText editText = this.editText;
        if (editText != null) {
            int inputType = editText.getInputType();
            boolean z = true;
            // Only the four listed input-type values get masking reapplied; any other type leaves
            // the current transformation alone.
            if (inputType != 16 && inputType != 128 && inputType != 144 && inputType != 224) {
                z = false;
            }
            if (z) {
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public void s() {
        EditText editText = this.editText;
        if (editText != null) {
            // Unlike r, this masks the field whatever its input type.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void b() {
        q();
    }

    @Override
    public int c() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public int d() {
        return this.iconResId;
    }

    @Override
    public View.OnClickListener f() {
        return this.toggleListener;
    }

    @Override
    public boolean k() {
        return true;
    }
}
