/*
 * Holds the Application given at construction in the public field a_4, on top of mx5.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

public class AndroidViewModel extends mx5 {
    public Application a_4;

    public AndroidViewModel(Application application) {
        this.a_4 = application;
    }
}
