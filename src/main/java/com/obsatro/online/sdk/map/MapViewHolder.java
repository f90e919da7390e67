/*
 * Holds the context, logo views, main-thread scheduler, display helper, paused flag and logo
 * subscription slot that the map view's logo code shares.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatro.online.sdk.common.util.DisplayParamsProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.SerialDisposable;

public final class MapViewHolder {
    public Context context;
    public ImageView logoView;

    public TextView logoContainer;

    public Scheduler scheduler;

    public DisplayParamsProvider displayHelper;

    /**
     * Setting a new disposable here disposes the previous one, so at most one subscription stays
     * active in this slot.
     */
    public SerialDisposable logoDisposable = new SerialDisposable();

    public boolean isPaused = false;

    public MapViewHolder(Context context, ImageView imageView, TextView textView) {
        this.context = context;
        this.logoView = imageView;
        this.logoContainer = textView;
        this.displayHelper = new DisplayParamsProvider();
        // Each holder gets its own DisplayParamsProvider and schedules on the main thread.
        // isPaused starts false.
        this.scheduler = AndroidSchedulers.mainThread();
    }


}
