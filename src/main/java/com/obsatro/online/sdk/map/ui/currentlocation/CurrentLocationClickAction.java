/*
 * Click action that forwards a click to a map component callback. It reports itself valid only
 * when a callback was supplied, so the click loop skips it for a null callback and perform never
 * sees null.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

@Keep
public class CurrentLocationClickAction implements CurrentLocationViewAction {

    private ClickableMapComponent.MapComponentClickCallback clickCallback;

    public CurrentLocationClickAction(ClickableMapComponent.MapComponentClickCallback clickCallback){
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean isValid() {
        return clickCallback != null;
    }

    @Override
    public void perform(Context context) {
        clickCallback.onMapComponentClicked();
    }
}
