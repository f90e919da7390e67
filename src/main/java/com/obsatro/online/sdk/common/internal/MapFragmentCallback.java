package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyTextView;
import com.tallerio.map.MapFragment;

/**
 * Kind 0 handles a returned activity result and kind 1 a permission answer. Any other kind handles
 * a different activity result without checking its code.
 */
public final class MapFragmentCallback implements EventListener {
    public final int kind;
    public final MapFragment owner;

    public MapFragmentCallback(MapFragment mapFragment, int i) {
        this.kind = i;
        this.owner = mapFragment;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        MapFragment mapFragment = this.owner;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.h(mapFragment, "this$0");
                // Only while attached: clear the search text, update chargers with null, and
                // recheck the active session.
                if (mapFragment.getContext() != null) {
                    MapTransformer bind = mapFragment.binding;
                    Intrinsics.e(bind);
                    ((MyTextView) bind.searchTextView).setText("");
                    mapFragment.updateChargersInView(null);
                    mapFragment.checkActiveSession();
                    return;
                }
                return;
            case 1:
                Boolean it = (Boolean) obj;
                Intrinsics.h(mapFragment, "this$0");
                Intrinsics.g(it, "it");
                // A denied permission also ends in onCurrentLocationClick.
                if (it.booleanValue()) {
                    mapFragment.onPermissionGranted();
                    return;
                } else {
                    mapFragment.onCurrentLocationClick();
                    return;
                }
            default:
                ActivityResult returnedResult = (ActivityResult) obj;
                Intrinsics.h(mapFragment, "this$0");
                mapFragment.onCurrentLocationClick();
                return;
        }
    }
}
