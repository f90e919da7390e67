/*
 * Click listener that passes the clicked view and its ZoomButtonsGroup to one of two static
 * methods of the group, chosen by mode.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.obsatro.online.sdk.map.ui.zoom.ZoomButtonsGroup;

public final class ZoomButtonsClickListener implements View.OnClickListener {

    public final ZoomButtonsGroup group;
    public final int mode;

    public ZoomButtonsClickListener(ZoomButtonsGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls b; every other mode calls a.
        switch (mode) {
            case 0:
                ZoomButtonsGroup.b(group, view);
                return;
            default:
                ZoomButtonsGroup.a(group, view);
                return;
        }
    }
}
