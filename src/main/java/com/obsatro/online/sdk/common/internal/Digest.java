package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An object identifier (dotted decimal, e.g. "2.5.4.3"), made whole or as a branch of another.
 * intern() returns the one shared instance for an identifier.
 */
public final class Digest {
    private static final ConcurrentHashMap<String, Digest> POOL = new ConcurrentHashMap<>();

    public final String identifier;

    public Digest(String identifier) {
        this.identifier = identifier;
    }

    public Digest(Digest parent, String branch) {
        this(parent.identifier + "." + branch);
    }

    public Digest intern() {
        Digest existing = POOL.putIfAbsent(identifier, this);
        return existing != null ? existing : this;
    }

}
