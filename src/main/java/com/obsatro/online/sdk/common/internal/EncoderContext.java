/*
 * Holds the state for encoding one message: the validated input text a, a read position f, an
 * output buffer e, and a cached ue5 in h. Callers read with b() at position f, test d() or c() for
 * input left before the last i characters, and append output through g(char) or h(String). e() and
 * f(int) keep h large enough for the output written so far, rebuilding it from b, c and d only
 * when needed.
 */
package com.obsatro.online.sdk.common.internal;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
    public final String a;
    public final StringBuilder e;
    public int f;
    public ve5 b;
    public ue5 h;
    public l51 c;
    public l51 d;
    public int g;
    public int i;

    public EncoderContext(String str) {
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte value : bytes) {
            char ch = (char) (value & 255);
            // Characters that ISO-8859-1 cannot map come out as '?' bytes, so a '?' is accepted
            // only where the input itself has '?'; for example "a€" gives bytes 'a','?', and
            // charAt(1) is '€', so it throws.
            if (ch != '?' || str.charAt(sb.length()) == '?') {
                sb.append(ch);
            } else {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
        }
        this.a = sb.toString();
        this.f = 0;
        this.b = ve5.FORCE_NONE;
        this.e = new StringBuilder(str.length());
        // g starts at -1 and i at 0, so at first every character of a counts as input left.
        this.g = -1;
    }

    public final int a() {
        return this.e.length();
    }

    public final boolean d() {
        // True while f is before the end of a less the i characters held back; for example, with
        // length 10, i 2 and f 7 it is true, and with f 8 it is false.
        return this.f < this.a.length() - this.i;
    }

    public final void f(int length) {
        ue5 info = this.h;
        // h is rebuilt only when it is absent or its b is smaller than the required length; an h
        // that is already large enough is kept.
        if (info == null || length > info.b) {
            this.h = ue5.i(length, this.b, this.c, this.d);
        }
    }

    public final int c() {
        return (this.a.length() - this.i) - this.f;
    }

    public final char b() {
        return this.a.charAt(this.f);
    }

    public final void e() {
        f(a());
    }

    public final void g(char ch) {
        this.e.append(ch);
    }

    public final void h(String str) {
        this.e.append(str);
    }
}
