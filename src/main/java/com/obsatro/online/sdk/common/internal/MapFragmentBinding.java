/*
 * Holds the map screen's views in one object. Each view is stored as a plain Object and must be
 * cast back by whoever reads it; only getRoot does that cast for its caller.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * The map screen's views (fragment_map), as MapFragment binds them; itemMapMenuInc holds the
 * menu's views (MapMenuBinding).
 */
public final class MapFragmentBinding {
    public final Object rootView;
    public final Object currentLocationIv;
    public final Object locationTextSearchTv;
    public final Object closeIv;
    public final Object favoriteImageView;
    public final Object filterIv;
    public final Object itemMapMenuInc;
    public final Object loadingLv;
    public final Object mapListIv;
    public final Object mapView;
    public final Object searchBarRelativeLayout;

    /**
     * The parameter order differs from the field order: closeIv comes before currentLocationIv
     * here, so callers must pass the views in this order.
     */
    public MapFragmentBinding(View root, View closeIv, View currentLocationIv, View favoriteImageView,
                              View filterIv, MapMenuBinding menu, View loadingLv,
                              View locationTextSearchTv, View mapListIv, View mapView, View searchBar) {
        this.rootView = root;
        this.closeIv = closeIv;
        this.currentLocationIv = currentLocationIv;
        this.favoriteImageView = favoriteImageView;
        this.filterIv = filterIv;
        // The menu is kept as its binding rather than a View, so readers must cast itemMapMenuInc
        // to MapMenuBinding.
        this.itemMapMenuInc = menu;
        this.loadingLv = loadingLv;
        this.locationTextSearchTv = locationTextSearchTv;
        this.mapListIv = mapListIv;
        this.mapView = mapView;
        this.searchBarRelativeLayout = searchBar;
    }

    public View getRoot() {
        // This cast holds because the constructor accepts only a View for the root.
        return (View) rootView;
    }
}
