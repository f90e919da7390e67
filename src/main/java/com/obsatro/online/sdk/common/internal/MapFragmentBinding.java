package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * The map screen's views (fragment_map), as MapFragment binds them: a is the root, b the
 * my-location button, c the search text, e the close-list button, f favourites, g the filter,
 * h the menu's views (MapMenuBinding), i the loading animation, j the list button, k the map,
 * l the search bar.
 */
public final class MapFragmentBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;

    public MapFragmentBinding(View root, View closeIv, View currentLocationIv, View favoriteImageView,
                              View filterIv, MapMenuBinding menu, View loadingLv,
                              View locationTextSearchTv, View mapListIv, View mapView, View searchBar) {
        this.a = root;
        this.e = closeIv;
        this.b = currentLocationIv;
        this.f = favoriteImageView;
        this.g = filterIv;
        this.h = menu;
        this.i = loadingLv;
        this.c = locationTextSearchTv;
        this.j = mapListIv;
        this.k = mapView;
        this.l = searchBar;
    }

    public View c() {
        return (View) a;
    }
}
