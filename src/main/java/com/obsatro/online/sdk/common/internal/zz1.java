package com.obsatro.online.sdk.common.internal;

public final class zz1 {
    public zz1(String tag) {
        // Tags longer than 23 characters are rejected, so a 24-character tag fails here.
        fa4.c(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
    }
}
