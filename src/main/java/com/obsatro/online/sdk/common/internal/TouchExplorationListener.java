/*
 * Adjusts a dropdown's end icon when accessibility touch exploration is switched on or off. It
 * reaches the DropdownView through the TaskAdapter's delegate. For a non-editable text field it
 * sets the icon's importance for accessibility to 2 while exploration is on and to 1 otherwise.
 * Equality follows the wrapped callback.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationCallback delegate;

    public TouchExplorationListener(TouchExplorationCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The delegate must be a TaskAdapter whose own delegate is a DropdownView, or these casts
        // throw ClassCastException.
        final TaskAdapter taskAdapter = (TaskAdapter) delegate;
        DropdownView dropdownView  = (DropdownView) taskAdapter.delegate;
        AutoCompleteTextView editText = dropdownView.editText;
        int focusMode = 1;
        // Nothing changes when the text field is missing or editable.
        if (editText != null && !ViewBindings2.isEditable(editText)) {
            CheckableImageButton trailingIconView =dropdownView.endIconView;
            if (enabled){
                focusMode = 2;
            }
            ViewHelper.Accessibility.setImportantForAccessibility(trailingIconView, focusMode);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }

        TouchExplorationListener that = (TouchExplorationListener) o;
        // equals and hashCode both use delegate, so two listeners that wrap equal callbacks match,
        // for example in a hash-based set.
        return delegate.equals(that.delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

}
