/*
 * Holds the search screen's views in one object whose fields are set once by the constructor and
 * then only read. Every view field is typed Object even though the constructor takes View, so
 * callers cast back before use, as the tab listener does with chargerPointsBt.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * The search screen's views (fragment_search_location), as SearchLocationFragment binds them.
 */
public final class SearchLocationBinding {
    /**
     * Stored unchanged from the last constructor argument; nothing in this class reads or checks
     * it.
     */
    public final int type;
    public final Object root;
    public final Object chargerPointsBt;
    public final Object iconMarkIv;
    public final Object locationBt;
    public final Object locationTv;
    public final Object pinIv;
    public final Object progressBarPb;
    public final Object recentLabelTv;
    public final Object recyclerView;
    /**
     * Kept separately from root; the constructor stores each argument without comparing the two.
     */
    public final Object rootView;
    public final Object searchBarRelativeLayout;
    public final Object searchTv;
    public final Object textChargerMarkTv;

    public SearchLocationBinding(View root, View chargerPointsBt, View iconMarkIv, View locationBt,
                                 View locationTv, View pinIv, View progressBarPb, View recentLabelTv,
                                 View recyclerView, View rootView, View searchBarRelativeLayout,
                                 View searchTv, View textChargerMarkTv, int type) {
        this.root = root;
        this.chargerPointsBt = chargerPointsBt;
        this.iconMarkIv = iconMarkIv;
        this.locationBt = locationBt;
        this.locationTv = locationTv;
        this.pinIv = pinIv;
        this.progressBarPb = progressBarPb;
        this.recentLabelTv = recentLabelTv;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.searchBarRelativeLayout = searchBarRelativeLayout;
        this.searchTv = searchTv;
        this.textChargerMarkTv = textChargerMarkTv;
        this.type = type;
    }
}
