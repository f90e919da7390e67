package com.obsatro.online.sdk.map;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatro.online.sdk.common.internal.Scheduler;
import com.obsatro.online.sdk.common.internal.Schedulers;
import com.obsatro.online.sdk.common.internal.ViewSettings;
import com.obsatro.online.sdk.common.util.DisplayParamsProvider;

/**
 * Bundles the context, image view and text view with the settings the map view starts from. All
 * fields are public and mutable.
 */
public final class MapViewHolder {
    public Context context;
    public ImageView imageView;

    public TextView textView;

    public Scheduler defaultStyle;

    public DisplayParamsProvider displayParamsProvider;

    public ViewSettings settings = new ViewSettings();

    public boolean myLocationEnabled = false;

    public MapViewHolder(Context context, ImageView imageView, TextView textView) {
        this.context = context;
        this.imageView = imageView;
        this.textView = textView;
        this.displayParamsProvider = new DisplayParamsProvider();
        // Each holder gets its own DisplayParamsProvider and starts with Schedulers.DEFAULT.
        // myLocationEnabled starts false.
        this.defaultStyle = Schedulers.DEFAULT;
    }


}
