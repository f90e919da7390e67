/*
 * Builds Digest objects from dotted-number strings when the interface is first initialized and
 * calls intern() on most of them. rsaOid keeps only the last Digest created. The initialized field
 * exists so that initSubOids runs during the same static initialization, after the first field.
 */
package com.obsatro.online.sdk.common.internal;

public interface OidConstants {
    Digest rsaOid = initAttributeOids();

    static Digest initAttributeOids() {
        // These results are discarded; only the intern() calls and the final returned Digest take
        // effect.
        new Digest("2.5.4.3").intern();
        new Digest("2.5.4.6").intern();
        new Digest("2.5.4.7").intern();
        new Digest("2.5.4.8").intern();
        new Digest("2.5.4.10").intern();
        new Digest("2.5.4.11").intern();
        new Digest("2.5.4.20").intern();
        new Digest("2.5.4.41").intern();
        new Digest("2.5.4.97").intern();
        new Digest("1.3.14.3.2.26").intern();
        new Digest("1.3.36.3.2.1").intern();
        new Digest("1.3.36.3.3.1.2").intern();
        return new Digest("2.5.8.1.1").intern();
    }

    boolean initialized = initSubOids();

    static boolean initSubOids() {
        // The two-argument constructor takes a parent Digest plus a suffix; only the two children
        // of ad are interned, and the other Digests here are just constructed.
        Digest pkix = new Digest("1.3.6.1.5.5.7");
        new Digest(pkix, "6.30");
        new Digest(pkix, "6.31");
        new Digest(pkix, "6.32");
        new Digest(pkix, "6.33");
        new Digest(pkix, "1");
        new Digest("2.5.29");
        Digest ad = new Digest(pkix, "48");
        new Digest(ad, "2").intern();
        new Digest(ad, "1").intern();

        return true;
    }
}
