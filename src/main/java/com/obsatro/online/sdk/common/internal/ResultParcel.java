package com.obsatro.online.sdk.common.internal;

import android.os.IBinder;

/**
 * A result read by {@link ResultParcelCreator2}: a name, four flags and a binder.
 */
public final class ResultParcel {
    public final String name;
    public final boolean flag2;
    public final boolean flag3;
    public final IBinder binder;
    public final boolean flag5;
    public final boolean flag6;

    public ResultParcel(String name, boolean flag2, boolean flag3, IBinder binder, boolean flag5, boolean flag6) {
        this.name = name;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.binder = binder;
        this.flag5 = flag5;
        this.flag6 = flag6;
    }
}
