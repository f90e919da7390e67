/*
 * Rejects log tags longer than 23 characters at construction, throwing IllegalArgumentException.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class zz1 {
    public zz1(String tag) {
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
    }
}
