/*
 * A w76 task that runs one load through cf0.f for its owner, inside a t54 d/f bracket. a() opens
 * the bracket, calls doLoad and closes it in a finally block. doLoad picks the resource, sets the
 * outer call's k flag, and afterwards calls h() and passes the loaded resource's f() to e.a, even
 * when the load throws.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class LoadTask extends w76 {
    public final cf0.b owner;
    public final y95 resource;
    public final mh3 options;

    public LoadTask(cf0.b outer, y95 resource, mh3 options) {
        super(outer.outer.f);
        this.owner = outer;
        this.resource = resource;
        this.options = options;
    }

    @Override
    public final void a() {
        cf0 call = this.owner.outer;
        lf5 tag = call.b;
        t54.d();
        Objects.requireNonNull(t54.a);

        try {
            this.doLoad();
        } finally {
            lf5 closingTag = this.owner.outer.b;
            // Placed in finally so that f runs even when the load throws, pairing each d call made
            // above.
            t54.f();
        }
    }

    public final void doLoad() {
        y95 resourceToLoad = this.resource;
        mh3 options = this.options;
        y95 pendingResource = this.owner.b;
        // A resource pending on the owner wins over the one given at construction. It is loaded
        // with new default mh3 options instead of the given ones.
        if (pendingResource != null) {
            options = new mh3();
            resourceToLoad = pendingResource;
        }

        // k is set to true before the load and is not reset in this class.
        this.owner.outer.k = true;

        try {
            cf0.b owner = this.owner;
            cf0.f(owner.outer, owner.a, resourceToLoad, options);
        } finally {
            // Runs whether or not the load throws. e.a receives the f() value of whichever
            // resource was actually loaded, pending or given.
            this.owner.outer.h();
            this.owner.outer.e.a(resourceToLoad.f());
        }
    }
}
