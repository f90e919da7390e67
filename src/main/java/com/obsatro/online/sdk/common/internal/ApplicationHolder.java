/*
 * Wraps an Application in one final public field so it can be passed around as a single value.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
