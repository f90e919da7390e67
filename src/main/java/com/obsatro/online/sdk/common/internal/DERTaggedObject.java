/*
 * Writes a tagged wrapper around one object: s emits a header, then either the wrapped object's
 * c() whole when b is set or its elements one by one, then two zero bytes; t computes the matching
 * length and w follows b or the wrapped object.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Objects;

public final  class DERTaggedObject extends p1 {
    public DERTaggedObject(boolean explicit, int tagNo, v0 obj) {
        super(explicit, tagNo, obj);
    }

    @Override
    public final void s(uq5 encoder, boolean withTag) throws IOException {
        encoder.y(withTag, 160, this.a);
        encoder.n(128);
        if (!this.b) {
            v0 object = this.c;
            Enumeration objects;
            // Kinds with no element enumeration throw y0 here, so s fails on them.
            boolean isOctetString = object instanceof g1;
            if (isOctetString) {
                if (object instanceof xo) {
                    objects = ((xo) object).G();
                } else {
                    g1 octets = (g1) object;
                    objects = new xo(octets.a).G();
                }
            } else if (object instanceof l1) {
                objects = ((l1) object).G();
            } else if (object instanceof o1) {
                o1 set = (o1) object;
                Objects.requireNonNull(set);
                objects = new n1(set);
            } else {
                throw new y0("not implemented: " + this.c.getClass().getName());
            }
            encoder.p(objects);
        } else {
            encoder.x(this.c.c(), true);
        }
        encoder.n(0);
        encoder.n(0);
    }

    @Override
    public final int t() throws IOException {
        int length = this.c.c().t();
        if (this.b) {
            return cb5.a(length) + cb5.b(this.a) + length;
        }
        // Without b, no cb5.a term is added, and one is taken off the inner length.
        return (length - 1) + cb5.b(this.a);
    }

    @Override
    public final boolean w() {
        return this.b || this.c.c().w();
    }
}
