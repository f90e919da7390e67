/*
 * Pairs an f1 with an optional v0, converting to and from an l1 sequence of one or two elements. p
 * returns the same instance for an ib, parses any other non-null object as a sequence, and returns
 * null for null. c writes a back out as a sequence, adding b only when it is present.
 */
package com.obsatro.online.sdk.common.internal;

public final class ib extends e1 {
    public f1 a;
    public v0 b;

    public ib(f1 a) {
        this.a = a;
    }

    public ib(l1 sequence) {
        // The size must be 1 or 2; for example, size 3 throws "Bad sequence size: 3".
        if (sequence.size() < 1 || sequence.size() > 2) {
            throw new IllegalArgumentException(new StringBuilder("Bad sequence size: ").append(sequence.size()).toString());
        }
        this.a = f1.G(sequence.F(0));
        this.b = sequence.size() == 2 ? sequence.F(1) : null;
    }

    public ib(f1 a, v0 b) {
        this.a = a;
        this.b = b;
    }

    public static ib p(Object obj) {
        if (obj instanceof ib) {
            return (ib) obj;
        }
        if (obj != null) {
            return new ib(l1.B(obj));
        }
        return null;
    }

    @Override
    public final j1 c() {
        w0 vector = new w0(2);
        vector.a(this.a);
        v0 parameters = this.b;
        if (parameters != null) {
            vector.a(parameters);
        }
        return new lu0(vector, 0);
    }
}
