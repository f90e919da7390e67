/*
 * A s96 task of kind 4, keyed by c, that unregisters what a connection holds under that key. h
 * takes the holder out of the connection's map f, passes the client and this task's Boolean source
 * to the holder's unregister action, and calls holder.a.a.a(); with no holder it completes the
 * source with false. f and g read the same holder without removing it, giving false or null when
 * none exists.
 */
package com.obsatro.online.sdk.common.internal;

public final class ia6 extends s96<Boolean> {
    public final c33.a<?> c;

    public ia6(c33.a<?> c, og5<Boolean> source) {
        super(4, source);
        this.c = c;
    }

    @Override
    public final void h(p86<?> connection) {
        // Removing the holder rather than reading it means a second h under the same key finds
        // nothing and completes with false.
        h96 holder = (h96) connection.f.remove(this.c);
        if (holder != null) {
            ns5 unregister = holder.b;
            ef.f client = connection.b;
            og5<Boolean> source = this.b;
            ((k96) unregister).a.b.accept(client, source);
            holder.a.a.a();
            return;
        }
        // Nothing was registered under this key.
        this.b.d(Boolean.FALSE);
    }

    @Override
    public final void d(j76 target, boolean flag) {
    }

    @Override
    public final boolean f(p86<?> connection) {
        h96 holder = (h96) connection.f.get(this.c);
        return holder != null && holder.a.c;
    }

    @Override
    public final nk1[] g(p86<?> connection) {
        h96 holder = (h96) connection.f.get(this.c);
        if (holder == null) {
            return null;
        }
        return holder.a.b;
    }
}
