package com.obsatro.online.sdk.common.internal;

import android.widget.RemoteViews;

/**
 * Remote views with their labels, view ids and raw state, as {@link RemoteViewsDataCreator} reads
 * them; a field absent from the parcel is null.
 */
public final class RemoteViewsData {
    public final String[] a;
    public final int[] b;
    public final RemoteViews c;
    public final byte[] d;

    public RemoteViewsData(String[] a, int[] b, RemoteViews c, byte[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
