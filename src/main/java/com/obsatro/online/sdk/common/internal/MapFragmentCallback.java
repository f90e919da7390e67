/*
 * Handles three activity results for a MapFragment, chosen by kind. Kind 0 clears the location
 * search text, passes null to updateChargersInView and calls verifySessionActive. Kind 1 takes a
 * Boolean and either requests the current location or reruns onCurrentLocationClick. Any other
 * kind reruns onCurrentLocationClick.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tallerio.components.MyTextView;
import com.tallerio.map.MapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapFragmentCallback<O> implements ActivityResultCallback<O> {
    /**
     * Picks the branch in onActivityResult and fixes what obj must be: an ActivityResult for 0 and
     * other values, a Boolean for 1.
     */
    public final int kind;
    public final MapFragment owner;

    public MapFragmentCallback(MapFragment mapFragment, int i) {
        this.kind = i;
        this.owner = mapFragment;
    }

    @Override
    public final void onActivityResult(O obj) {
        int i = this.kind;
        MapFragment mapFragment = this.owner;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // A null context means the fragment has no host, so the result is dropped before
                // the binding is read.
                if (mapFragment.getContext() != null) {
                    MapFragmentBinding bind = mapFragment.getBinding();
                    Intrinsics.checkNotNull(bind);
                    ((MyTextView) bind.locationTextSearchTv).setText("");
                    mapFragment.updateChargersInView(null);
                    mapFragment.verifySessionActive();
                    return;
                }
                return;
            case 1:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // A null Boolean throws here rather than failing later on unboxing.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // true goes straight to requestCurrentLocation; false goes back through
                // onCurrentLocationClick.
                if (it.booleanValue()) {
                    mapFragment.requestCurrentLocation();
                    return;
                } else {
                    mapFragment.onCurrentLocationClick();
                    return;
                }
            default:
                ActivityResult returnedResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // Runs whatever the result code is, because the returned result is not inspected.
                mapFragment.onCurrentLocationClick();
                return;
        }
    }
}
