/*
 * Abstract Android Binder that also implements zo6 and IInterface, with static a set to 0.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Binder;
import android.os.IInterface;

public abstract class en6 extends Binder implements zo6, IInterface {
    public static final int a;

    static {
        a = 0;
    }
}
