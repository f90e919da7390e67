/*
 * Touch handler that toggles the DropdownView's popup when a touch is released, clearing
 * popupDirty first if the popup is already showing, then refreshing the view's state.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class ViewTouchListener implements View.OnTouchListener {
    public final DropdownView owner;

    public ViewTouchListener(DropdownView dropdownView) {
        this.owner = dropdownView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DropdownView owner = this.owner;
        Objects.requireNonNull(owner);
        // 1 is MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            if (owner.isPopupActive()) {
                owner.popupDirty = false;
            }
            owner.togglePopup();
            owner.refreshState();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
