/*
 * Declares one hook for handing an Android Context to an implementer.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

public interface ContextInitializer
{
    void attachContext(Context context);
}
