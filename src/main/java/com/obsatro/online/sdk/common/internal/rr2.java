package com.obsatro.online.sdk.common.internal;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/** String building and image loading shortcuts shared by the app's code. */
public final class rr2 {

    private rr2() {
    }

    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder r(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static String l(String start, String end) {
        return start + end;
    }

    public static String n(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void u(RequestBuilder<?> request, ImageView view) {
        request.into(view);
    }
}
